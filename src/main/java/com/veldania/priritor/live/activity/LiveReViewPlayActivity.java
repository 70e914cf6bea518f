package com.veldania.priritor.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veldania.priritor.bases.BaseActivity;
import com.veldania.priritor.live.model.LiveReviewInfo;

/**
 * Page of the review player (its live service can't be had): shows what it was started with.
 */
public class LiveReViewPlayActivity extends BaseActivity {
    public static void invoke(Context context, LiveReviewInfo info) {
        Intent intent = new Intent(context, LiveReViewPlayActivity.class);
        // The page lists the object under "info" using its toString.
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showExtras();
    }
}
