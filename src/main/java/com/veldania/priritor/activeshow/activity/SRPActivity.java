package com.veldania.priritor.activeshow.activity;

import com.veldania.priritor.bases.BaseActivity;

/**
 * The search result page (started with extras keyword and srpId).
 */
public class SRPActivity extends BaseActivity {
}
