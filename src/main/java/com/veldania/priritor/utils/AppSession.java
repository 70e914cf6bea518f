package com.veldania.priritor.utils;

import com.google.gson.Gson;
import com.veldania.priritor.module.User;

/**
 * The logged-in user of this run, kept in CategoryCache so it survives a restart.
 */
public final class AppSession {
    private static final AppSession instance = new AppSession();
    private User user;

    public static AppSession getInstance() {
        return instance;
    }

    public User getUser() {
        // The user is read from CategoryCache on first use only. An empty stored string means no
        // user, and the field stays null.
        if (user == null) {
            String json = CategoryCache.getString("session_user", "");
            if (json.length() > 0) {
                user = new Gson().fromJson(json, User.class);
            }
        }
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        // Null is stored as an empty string, so a later getUser reads it as logged out.
        CategoryCache.put("session_user", user == null ? "" : new Gson().toJson(user));
    }

    /** The user id as text, or null without a user. */
    public String getUserId() {
        User u = getUser();
        return u == null ? null : String.valueOf(u.userId());
    }
}
