package com.priritor.special.fragment;

import android.os.Bundle;

import com.veldania.priritor.bases.BaseActivity;

/**
 * The cloud-chain build's community guide, opened after an account is created; it is given nothing.
 */
public class CloudChainCommunityGuideActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It is started with no extras, so there is nothing for it to show.
        showExtras();
    }
}
