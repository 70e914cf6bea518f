package com.veldania.priritor.utils;

import android.content.Context;
import android.content.Intent;

import com.veldania.priritor.activity.WebSrcViewActivity;
import com.veldania.priritor.module.JSClick;

/**
 * Opens what a click names.
 */
public final class ClickActionHelper {
    /**
     * Opens the page a web page's click names.
     *
     * @param extra the caller's extra data; the app's callers give none
     */
    public static void handleJsClick(Context context, JSClick click, Object extra) {
        // Only the click's URL is passed on, as "source_url". click must not be null, and extra is
        // never read.
        Intent intent = new Intent(context, WebSrcViewActivity.class);
        intent.putExtra("source_url", click.getUrl());
        context.startActivity(intent);
    }
}
