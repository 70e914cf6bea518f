package com.veldania.priritor.module;

/**
 * An ad of a channel, as the server sends it: shown in the channel's ad flipper; a click opens the
 * SRP page (jumpToSrp) or its url.
 */
public class Ad {
    private String category;
    private String image;
    private String url;
    private boolean jumpToSrp;
    private String keyword;
    private String srpId;
    /**
     * md5 is only passed on; nothing here checks it.
     */
    private String md5;

    public String category() {
        return category;
    }

    public String image() {
        return image;
    }

    public String url() {
        return url;
    }

    /**
     * True means a click opens the SRP page; false means it opens url, per the class comment.
     */
    public boolean isJumpToSrp() {
        return jumpToSrp;
    }

    public String keyword() {
        return keyword;
    }

    public String srpId() {
        return srpId;
    }

    public String md5() {
        return md5;
    }
}
