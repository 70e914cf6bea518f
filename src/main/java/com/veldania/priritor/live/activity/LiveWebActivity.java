package com.veldania.priritor.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veldania.priritor.bases.BaseActivity;

/**
 * Page of a forecast's web page (its live service can't be had): shows what it was started with.
 */
public class LiveWebActivity extends BaseActivity {
    public static void invoke(Context context, String url, long beginTime, String title, boolean isHost, String foreshowId, boolean isOpenRemind) {
        Intent intent = new Intent(context, LiveWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("beginTime", beginTime);
        intent.putExtra("title", title);
        intent.putExtra("isHost", isHost);
        intent.putExtra("foreshowId", foreshowId);
        intent.putExtra("isOpenRemind", isOpenRemind);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showExtras();
    }
}
