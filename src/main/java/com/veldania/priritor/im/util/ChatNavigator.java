package com.veldania.priritor.im.util;

import android.content.Context;
import android.content.Intent;

import com.veldania.priritor.im.activity.RedPacketDetailActivity;

/**
 * Opens the chat's screens for what a chat item links to.
 */
public final class ChatNavigator {
    /** Opens the detail page of the red packet with this open id. */
    public static void openRedPacketDetail(Context context, String openId) {
        // The context should be an activity, since no new-task flag is set. The open id is read
        // back under OPEN_ID.
        Intent intent = new Intent(context, RedPacketDetailActivity.class);
        intent.putExtra(RedPacketDetailActivity.OPEN_ID, openId);
        context.startActivity(intent);
    }
}
