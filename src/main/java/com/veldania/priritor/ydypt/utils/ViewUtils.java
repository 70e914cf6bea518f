/*
 * Applies the app's title colors from resources: the text color to a title view, which must be a
 * TextView or the cast throws, and the background color to a bar.
 */
package com.veldania.priritor.ydypt.utils;

import android.view.View;
import android.widget.TextView;

import com.veldania.priritor.R;

/**
 * The app's look for title bars.
 */
public final class ViewUtils {
    public static void setTitleTextStyle(View title) {
        ((TextView) title).setTextColor(title.getResources().getColor(R.color.title_text));
    }

    public static void setTitleBarStyle(View bar) {
        bar.setBackgroundColor(bar.getResources().getColor(R.color.title_bar));
    }
}
