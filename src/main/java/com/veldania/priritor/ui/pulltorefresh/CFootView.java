/*
 * Lays out a centered progress bar and text in a row and switches them between four states; each
 * state method sets both, with the spinner shown only while loading, and the view starts idle.
 */
package com.veldania.priritor.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veldania.priritor.R;

/**
 * A list's load-more footer: idle, loading, no more, or retry.
 */
public class CFootView extends LinearLayout {
    private final ProgressBar progress;
    private final TextView text;

    public CFootView(Context context) {
        this(context, null);
    }

    public CFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        text = new TextView(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(text);
        // Without this the footer would start with empty text and a visible spinner.
        reset();
    }

    private void show(boolean loading, int res) {
        progress.setVisibility(loading ? VISIBLE : GONE);
        text.setText(res);
    }

    public void reset() {
        show(false, R.string.load_more);
    }

    public void showLoading() {
        show(true, R.string.loading);
    }

    public void showNoMore() {
        show(false, R.string.no_more);
    }

    /**
     * Only changes the text; this view sets no click handling, so its owner must handle a retry
     * tap.
     */
    public void showRetry() {
        show(false, R.string.load_failed_retry);
    }
}
