package com.priritor.special.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The cloud-chain build's community guide, opened after an account is created; it is given nothing.
 */
public class CloudChainCommunityGuideActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getTitle());
        setContentView(text);
    }
}
