/*
 * Stand-in for the Tuita IM SDK's location message, which cannot be had here: the user id, the
 * position (x latitude, y longitude) and the traffic condition there, sent as JSON.
 */
package com.tuita.sdk.im.db.module;

public class AnXunIMLocationBean {
    private long uid;
    private double x;
    private double y;
    private String condition;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }
}
