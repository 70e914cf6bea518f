package com.veldania.priritor.circle.model;

import java.io.Serializable;

/**
 * Whose person page is shown and where it was opened from: the person's uid, the srp (circle) and
 * comment the page was opened from, and from (1 = opened from a circle).
 */
public class PersonPageParam implements Serializable {
    private String viewerUid;
    private String srp_id;
    private String comment_id;
    private int from;

    /**
     * Serializable so it can travel in an intent or bundle. There are no setters, so the values
     * stay as given here.
     */
    public PersonPageParam(String viewerUid, String srp_id, String comment_id, int from) {
        this.viewerUid = viewerUid;
        this.srp_id = srp_id;
        this.comment_id = comment_id;
        this.from = from;
    }

    public String getViewerUid() {
        return viewerUid;
    }

    public String getSrp_id() {
        return srp_id;
    }

    public String getComment_id() {
        return comment_id;
    }

    public int getFrom() {
        return from;
    }
}
