package com.veldania.priritor.im.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Target of ChatNavigator.openRedPacketDetail: shows the red packet it was opened for.
 */
public class RedPacketDetailActivity extends Activity {
    public static final String OPEN_ID = "open_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getString(com.veldania.priritor.R.string.red_packet_detail, getIntent().getStringExtra(OPEN_ID)));
        setContentView(text);
    }
}
