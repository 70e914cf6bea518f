/*
 * Holds an account's identity and session values as the server sends them; they are read through
 * accessors, some named like the fields and some with get prefixes, and only userType can be
 * changed afterwards.
 */
package com.veldania.priritor.module;

/**
 * A logged-in account, as the server sends it.
 */
public class User {
    private long userId;
    private String userName;
    private String name;
    private String image;
    private String token;
    private String userType;
    private String inviterType;
    private String centerUserId;
    private String openid;
    private String refreshToken;
    private String inviteCode;

    public long userId() {
        return userId;
    }

    public String userName() {
        return userName;
    }

    public String name() {
        return name;
    }

    public String image() {
        return image;
    }

    public String token() {
        return token;
    }

    public String userType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getInviterType() {
        return inviterType;
    }

    public String getCenterUserId() {
        return centerUserId;
    }

    public String getOpenid() {
        return openid;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    @Override
    public String toString() {
        // Shows only userId and userName, e.g. User{42, demo}; the token and the other fields are
        // not printed.
        return "User{" + userId + ", " + userName + "}";
    }
}
