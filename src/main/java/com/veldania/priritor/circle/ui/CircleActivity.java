package com.veldania.priritor.circle.ui;

import android.os.Bundle;

import com.veldania.priritor.bases.BaseActivity;

/**
 * A circle's page, opened by CircleLauncher; shows the circle it was given.
 */
public class CircleActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate; the page is only the intent's extras shown as text.
        showExtras();
    }
}
