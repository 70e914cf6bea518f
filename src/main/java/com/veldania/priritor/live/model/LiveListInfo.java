/*
 * On-air entry of the live list. It adds the room, its anchor, short url and live id to the shared
 * item fields, with getters only.
 */
package com.veldania.priritor.live.model;

/**
 * A live room on air (view type 10000).
 */
public class LiveListInfo extends BaseDelegatedMod {
    private LiveRoom liveRoom;
    private LiveAnchorInfo anchorInfo;
    private String shortUrl;
    private String liveId;

    public LiveRoom getLiveRoom() {
        return liveRoom;
    }

    public LiveAnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public String getLiveId() {
        return liveId;
    }
}
