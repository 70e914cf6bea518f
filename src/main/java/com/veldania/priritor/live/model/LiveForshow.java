/*
 * Adds what a review entry needs to the shared list-item fields: its anchor, forecast id, watch
 * count, media links, live id and charge type. The class has getters only, and nothing in it sets
 * them.
 */
package com.veldania.priritor.live.model;

/**
 * A past live to review (view type 10002).
 */
public class LiveForshow extends BaseDelegatedMod {
    private LiveAnchorInfo anchorInfo;
    /**
     * A long, like the foreshowId that LiveSeriesDetailActivity.invoke takes.
     */
    private long foreshowId;
    private int watchCount;
    private String liveThumb;
    private String shortUrl;
    private String liveId;
    private int chargeType;

    public LiveAnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    public long getForeshowId() {
        return foreshowId;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public String getLiveThumb() {
        return liveThumb;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public String getLiveId() {
        return liveId;
    }

    public int getChargeType() {
        return chargeType;
    }
}
