package com.veldania.priritor.live;

import android.content.Context;
import android.content.Intent;

import com.veldania.priritor.live.activity.LiveSkipActivity;

/**
 * Entry to the live pages; keeps the logged-in user's live identity.
 */
public final class LiveEntryManager {
    private static final LiveEntryManager instance = new LiveEntryManager();
    /**
     * Static, so one identity serves every caller. It is set by setUserInfo and is null until
     * then.
     */
    private static String userId;
    private static String userName;
    private static String userImage;

    public static LiveEntryManager getInstance() {
        return instance;
    }

    /** Nothing to set up: the live SDK cannot be had here, and its pages are the plain live activities. */
    public static void init(Context context) {
    }

    public static void setUserInfo(String id, String name, String image) {
        userId = id;
        userName = name;
        userImage = image;
    }

    /** Opens a live by its forecast id: the skip page takes the user into its room. */
    public void openLive(Context context, String foreshowId, String liveThumb, String from, boolean isCharge) {
        // The user's identity goes along with the live's own extras. The context should be an
        // activity, since no new-task flag is set.
        Intent intent = new Intent(context, LiveSkipActivity.class);
        intent.putExtra("foreshowId", foreshowId);
        intent.putExtra("liveThumb", liveThumb);
        intent.putExtra("from", from);
        intent.putExtra("isCharge", isCharge);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        intent.putExtra("userImage", userImage);
        context.startActivity(intent);
    }
}
