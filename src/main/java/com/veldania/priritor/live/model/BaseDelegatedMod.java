package com.veldania.priritor.live.model;

import com.google.gson.JsonObject;

/**
 * One item of the live list: its view type chooses the model class and the row, its invoke type
 * the page a tap opens.
 */
public class BaseDelegatedMod {
    /**
     * Both ints stay 0 unless set, and this class has no setters.
     */
    private int invokeType;
    private int viewType;
    private String title;
    /** Where the item stands in its list; the next page is asked for after the last item's. */
    private JsonObject sortInfo;

    public int getInvokeType() {
        return invokeType;
    }

    public int getViewType() {
        return viewType;
    }

    public String getTitle() {
        return title;
    }

    public JsonObject getSortInfo() {
        return sortInfo;
    }
}
