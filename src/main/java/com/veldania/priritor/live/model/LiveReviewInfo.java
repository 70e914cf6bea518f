/*
 * Carries the data a review player starts with; callers fill it through setters only, as it has no
 * getters, and toString gives a one-line summary.
 */
package com.veldania.priritor.live.model;

import java.io.Serializable;

/**
 * What the review player is started with.
 */
public class LiveReviewInfo implements Serializable {
    private String foreshowId;
    private int watchCount;
    private String liveThumb;
    private String title;
    private LiveAnchorInfo anchorInfo;
    private String shortUrl;
    private String liveId;

    public void setForeshowId(String foreshowId) {
        this.foreshowId = foreshowId;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public void setLiveThumb(String liveThumb) {
        this.liveThumb = liveThumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAnchorInfo(LiveAnchorInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    @Override
    public String toString() {
        // Prints foreshowId, title, shortUrl, liveId and watchCount separated by spaces, leaving
        // out liveThumb and anchorInfo; a null field prints as "null".
        return foreshowId + " " + title + " " + shortUrl + " " + liveId + " " + watchCount;
    }
}
