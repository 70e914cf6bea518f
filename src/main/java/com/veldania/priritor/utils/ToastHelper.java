/*
 * Keeps the most recently created toast in a static field. A later show() with no arguments
 * repeats whichever toast makeText or show(context, text) last made.
 */
package com.veldania.priritor.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts: show(context, text) at once, or makeText(...) then show().
 */
public final class ToastHelper {
    private static Toast toast;

    public static void makeText(Context context, int resId, int duration) {
        toast = Toast.makeText(context, resId, duration);
    }

    public static void show() {
        // Until makeText or show(context, text) has run, the field is null and this call does
        // nothing.
        if (toast != null) {
            toast.show();
        }
    }

    public static void show(Context context, String text) {
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
