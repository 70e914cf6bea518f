package com.veldania.priritor.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veldania.priritor.bases.BaseActivity;

/**
 * Page of a live series (its live service can't be had): shows what it was started with.
 */
public class LiveSeriesDetailActivity extends BaseActivity {
    public static void invoke(Context context, long foreshowId) {
        Intent intent = new Intent(context, LiveSeriesDetailActivity.class);
        // foreshowId goes as a long here but as a String to LiveSkipActivity, so each reader must
        // use the matching getter.
        intent.putExtra("foreshowId", foreshowId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showExtras();
    }
}
