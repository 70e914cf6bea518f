/*
 * Entry point for a live room screen. invoke packs the room's eleven values into extras and starts
 * the activity, and onCreate only displays them through showExtras.
 */
package com.veldania.priritor.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veldania.priritor.bases.BaseActivity;

/**
 * Page of a live room (its live service can't be had): shows what it was started with.
 */
public class LiveActivity extends BaseActivity {
    /**
     * Each value goes under an extra named like its parameter. roomId stays a long, and type,
     * watchCount and from stay ints, so readers need the matching typed getters.
     */
    public static void invoke(Context context, int type, boolean isHost, String anchorId, String nickname, String userImage, long roomId, int watchCount, String shortUrl, String title, String liveId, int from) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isHost", isHost);
        intent.putExtra("anchorId", anchorId);
        intent.putExtra("nickname", nickname);
        intent.putExtra("userImage", userImage);
        intent.putExtra("roomId", roomId);
        intent.putExtra("watchCount", watchCount);
        intent.putExtra("shortUrl", shortUrl);
        intent.putExtra("title", title);
        intent.putExtra("liveId", liveId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showExtras();
    }
}
