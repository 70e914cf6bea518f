/*
 * Shows a forecast's web page. invoke puts the url and the forecast's details into extras and
 * starts the activity; onCreate makes a WebView the whole content view and loads the url extra
 * into it.
 */
package com.veldania.priritor.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.veldania.priritor.bases.BaseActivity;

/**
 * A forecast's web page (url), filling the screen.
 */
public class LiveWebActivity extends BaseActivity {
    /**
     * onCreate loads the url extra. beginTime is stored as a long and isHost and isOpenRemind as
     * booleans.
     */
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
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
