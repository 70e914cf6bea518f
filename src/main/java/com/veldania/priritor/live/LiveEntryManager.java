package com.veldania.priritor.live;

import android.content.Context;

/**
 * Entry to the live pages; keeps the logged-in user's live identity.
 */
public final class LiveEntryManager {
    private static final LiveEntryManager instance = new LiveEntryManager();
    private static Context appContext;
    private static String userId;
    private static String userName;
    private static String userImage;

    public static LiveEntryManager getInstance() {
        return instance;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setUserInfo(String id, String name, String image) {
        userId = id;
        userName = name;
        userImage = image;
    }
}
