/*
 * A dialog whose only content is one padded TextView. showSaving, showSuccess and showFailure each
 * replace its text with a status string, so one shown dialog can follow a save from start to
 * finish.
 */
package com.veldania.priritor.circle.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.veldania.priritor.R;

/**
 * Shows how saving the subscriptions goes: saving, then success or failure.
 */
public class SubscribeDialog extends Dialog {
    private final TextView message;

    public SubscribeDialog(Context context) {
        super(context);
        message = new TextView(context);
        // The same padding goes on all four sides, read in pixels from a dimension resource.
        int pad = context.getResources().getDimensionPixelSize(R.dimen.subscribe_row_padding);
        message.setPadding(pad, pad, pad, pad);
        setContentView(message);
    }

    public void showSaving() {
        message.setText(R.string.subscribe_saving);
    }

    public void showSuccess() {
        message.setText(R.string.subscribe_saved);
    }

    public void showFailure() {
        message.setText(R.string.subscribe_save_failed);
    }
}
