package com.veldania.priritor.activity;

import android.os.Bundle;

import com.veldania.priritor.bases.BaseActivity;

/**
 * The plainest screen for this page: shows what it was started with.
 */
public class WebSrcViewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showExtras();
    }
}
