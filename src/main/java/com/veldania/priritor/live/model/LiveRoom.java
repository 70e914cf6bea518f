/*
 * Holds a room id and watch count, exposed only through getters.
 */
package com.veldania.priritor.live.model;

public class LiveRoom {
    private long roomId;
    private int watchCount;

    public long getRoomId() {
        return roomId;
    }

    public int getWatchCount() {
        return watchCount;
    }
}
