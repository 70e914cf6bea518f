package com.veldania.priritor.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veldania.priritor.bases.BaseActivity;

/**
 * Page of the way into a live on air (its live service can't be had): shows what it was started with.
 */
public class LiveSkipActivity extends BaseActivity {
    public static void invoke(Context context, String foreshowId, String liveThumb) {
        Intent intent = new Intent(context, LiveSkipActivity.class);
        // Here foreshowId is a String. LiveEntryManager.openLive starts this page with the same
        // keys plus from, isCharge and the user's identity.
        intent.putExtra("foreshowId", foreshowId);
        intent.putExtra("liveThumb", liveThumb);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showExtras();
    }
}
