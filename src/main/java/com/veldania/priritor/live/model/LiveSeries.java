package com.veldania.priritor.live.model;

import com.google.gson.JsonObject;

/**
 * A series of lives (view type 10003).
 */
public class LiveSeries extends BaseDelegatedMod {
    private long foreshowId;
    private JsonObject sortInfo;

    public long getForeshowId() {
        return foreshowId;
    }

    public JsonObject getSortInfo() {
        return sortInfo;
    }
}
