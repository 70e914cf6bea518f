package com.veldania.priritor.module;

/**
 * A channel ("ball") the user can subscribe to: its keyword and the address of its item list.
 */
public class HomeBallBean {
    /**
     * The String fields may be null; id stays 0 when absent.
     */
    private long id;
    private String keyword;
    private String url;

    public long getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getUrl() {
        return url;
    }
}
