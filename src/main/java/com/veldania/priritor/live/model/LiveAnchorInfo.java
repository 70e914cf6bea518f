/*
 * Read-only anchor of a live: user id, nickname and image. It is Serializable, so it can travel in
 * an intent or bundle.
 */
package com.veldania.priritor.live.model;

import java.io.Serializable;

public class LiveAnchorInfo implements Serializable {
    private long userId;
    private String nickname;
    private String userImage;

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserImage() {
        return userImage;
    }
}
