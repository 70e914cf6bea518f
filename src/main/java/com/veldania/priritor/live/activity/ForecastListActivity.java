package com.veldania.priritor.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veldania.priritor.bases.BaseActivity;

/**
 * Page of the forecast list of an srp (its live service can't be had): shows what it was started with.
 */
public class ForecastListActivity extends BaseActivity {
    /**
     * The context should be an activity, since no new-task flag is set. The page shows the srpId
     * extra.
     */
    public static void invoke(Context context, String srpId) {
        Intent intent = new Intent(context, ForecastListActivity.class);
        intent.putExtra("srpId", srpId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showExtras();
    }
}
