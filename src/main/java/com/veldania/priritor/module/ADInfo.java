/*
 * Holds an ad's title, url, event, keyword and srpId, read through accessors without get prefixes;
 * nothing here sets them.
 */
package com.veldania.priritor.module;

/**
 * A recommended ad of a search result page.
 */
public class ADInfo {
    private String title;
    private String url;
    private String event;
    private String keyword;
    private String srpId;

    public String title() {
        return title;
    }

    public String url() {
        return url;
    }

    public String event() {
        return event;
    }

    public String keyword() {
        return keyword;
    }

    public String srpId() {
        return srpId;
    }
}
