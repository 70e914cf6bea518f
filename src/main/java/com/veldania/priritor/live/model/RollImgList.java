package com.veldania.priritor.live.model;

/**
 * One image of the forecast header's rolling images.
 */
public class RollImgList {
    /**
     * Either field may be null; ForecastHeaderView passes both on unchecked.
     */
    private String liveThumb;
    private String title;

    public String getLiveThumb() {
        return liveThumb;
    }

    public String getTitle() {
        return title;
    }
}
