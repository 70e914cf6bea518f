package com.veldania.priritor.bases;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import http.HttpCallback;
import http.HttpResponse;

/**
 * The base of the app's activities.
 */
public class BaseActivity extends FragmentActivity implements HttpCallback {
    /**
     * Refers to this activity itself, so field initialisers and inner classes can use it as a
     * Context.
     */
    protected Context context = this;

    /** The title bar's back button (android:onClick in layouts). */
    public void onBackPressClick(View v) {
        finish();
    }

    /** The plainest screen: shows what the intent carried (for pages that only show their input). */
    protected void showExtras() {
        // The class name heads the text, followed by one "key: value" line per extra, e.g.
        // "LiveActivity" then "roomId: 7". A null value prints as "null".
        StringBuilder text = new StringBuilder(getClass().getSimpleName());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                text.append('\n').append(key).append(": ").append(extras.get(key));
            }
        }
        // Replaces any layout set before, so a page calls this instead of setContentView.
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }

    /** Request callbacks; an activity that sends requests overrides the ones it needs. */
    @Override
    public void onHttpStart(HttpResponse response) {
    }

    @Override
    public void onHttpResponse(HttpResponse response) {
    }

    @Override
    public void onHttpError(HttpResponse response) {
    }
}
