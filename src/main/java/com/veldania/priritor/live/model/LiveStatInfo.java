/*
 * Holds one live list item that LiveListRequest deserializes for view type 10004 and for any view
 * type it does not map otherwise; each field is exposed unchanged through a getter, and nothing
 * here sets them.
 */
package com.veldania.priritor.live.model;

/**
 * A live shown with its state (view type 10004): on air (liveStatus 1) or to come.
 */
public class LiveStatInfo extends BaseDelegatedMod {
    private long foreshowId;
    private String liveThumb;
    private int watchCount;
    private String shortUrl;
    private String liveId;
    private int liveStatus;
    private String url;
    private long beginTime;
    /**
     * isHost, isOpenRemind and chargeType are numbers, not booleans, so callers compare their
     * values.
     */
    private int isHost;
    private int isOpenRemind;
    private int chargeType;

    public long getForeshowId() {
        return foreshowId;
    }

    public String getLiveThumb() {
        return liveThumb;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public String getLiveId() {
        return liveId;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getUrl() {
        return url;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public int getIsHost() {
        return isHost;
    }

    public int getIsOpenRemind() {
        return isOpenRemind;
    }

    public int getChargeType() {
        return chargeType;
    }
}
