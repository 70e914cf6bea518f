/*
 * Overlays a progress bar and a message on the given view and switches them between loading, empty
 * and two error states; the error flag each state sets decides whether a tap retries by showing
 * loading and calling the listener, and hideLoading hides the view and clears the flag.
 */
package com.veldania.priritor.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veldania.priritor.R;

/**
 * Shows a page's loading, empty and error states in the view it is given; a tap on an error state
 * shows loading again and asks the listener to reload.
 */
public class LoadingHelper {
    public interface RefreshListener {
        void clickRefresh();
    }

    private final View view;
    private final ProgressBar progress;
    private final TextView message;
    private RefreshListener listener;
    private boolean error;

    /**
     * The view must be a ViewGroup, or the casts below throw ClassCastException; any click
     * listener it already had is replaced.
     */
    public LoadingHelper(Activity activity, View view) {
        this.view = view;
        progress = new ProgressBar(activity);
        message = new TextView(activity);
        ((ViewGroup) view).addView(progress);
        ((ViewGroup) view).addView(message);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the error states retry; taps while loading or empty do nothing, and
                // showLoading clears the flag, so a second tap cannot call the listener again.
                if (error && listener != null) {
                    showLoading();
                    listener.clickRefresh();
                }
            }
        });
    }

    /** The type is not read: all types look alike. */
    public LoadingHelper(Activity activity, View view, int type) {
        this(activity, view);
    }

    public void setRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    private void show(boolean loading, int text, boolean isError) {
        error = isError;
        view.setVisibility(View.VISIBLE);
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        message.setText(text);
    }

    public void showLoading() {
        show(true, R.string.loading, false);
    }

    public void hideLoading() {
        error = false;
        view.setVisibility(View.GONE);
    }

    public void showEmpty() {
        show(false, R.string.no_data, false);
    }

    public void showNetError() {
        show(false, R.string.network_error_retry, true);
    }

    public void showLoadFailed() {
        show(false, R.string.load_failed_retry, true);
    }
}
