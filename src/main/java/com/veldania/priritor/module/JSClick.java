package com.veldania.priritor.module;

/**
 * A click on a web page, as the page reports it: the address it opens.
 */
public class JSClick {
    /**
     * null when the page reported no address.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
