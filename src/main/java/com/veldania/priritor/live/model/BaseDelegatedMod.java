package com.veldania.priritor.live.model;

/**
 * One item of the live list: its view type chooses the model class and the row, its invoke type
 * the page a tap opens.
 */
public class BaseDelegatedMod {
    private int invokeType;
    private int viewType;
    private String title;

    public int getInvokeType() {
        return invokeType;
    }

    public int getViewType() {
        return viewType;
    }

    public String getTitle() {
        return title;
    }
}
