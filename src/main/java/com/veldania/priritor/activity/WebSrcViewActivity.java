package com.veldania.priritor.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.veldania.priritor.bases.BaseActivity;

/**
 * The web page it was started with (source_url), filling the screen.
 */
public class WebSrcViewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // The whole screen is one WebView, and its address comes only from the source_url extra.
        webView.loadUrl(getIntent().getStringExtra("source_url"));
    }
}
