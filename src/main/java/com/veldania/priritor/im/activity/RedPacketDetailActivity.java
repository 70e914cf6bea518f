package com.veldania.priritor.im.activity;

import android.os.Bundle;

import com.veldania.priritor.bases.BaseActivity;

/**
 * Target of ChatNavigator.openRedPacketDetail: shows the red packet it was opened for.
 */
public class RedPacketDetailActivity extends BaseActivity {
    /**
     * The extra key shared with ChatNavigator; renaming it changes both ends.
     */
    public static final String OPEN_ID = "open_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showExtras();
    }
}
