package com.veldania.priritor.module;

/**
 * One search hit: a channel, circle or user.
 */
public class SuberedItemInfo {
    private long id;
    private String title;
    /**
     * category tells channel, circle and user apart; its values are not checked here.
     */
    private String category;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }
}
