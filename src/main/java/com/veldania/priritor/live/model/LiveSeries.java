package com.veldania.priritor.live.model;

/**
 * A series of lives (view type 10003).
 */
public class LiveSeries extends BaseDelegatedMod {
    /**
     * A long here, while LiveReviewInfo keeps foreshowId as a String.
     */
    private long foreshowId;

    public long getForeshowId() {
        return foreshowId;
    }
}
