package com.veldania.priritor.utils;

import android.content.Context;
import android.util.Log;

/**
 * Debug log lines, tagged with the calling context's class.
 */
public final class LogHelper {
    public static void print(Context context, String message) {
        // The tag is the context's simple class name, so context must not be null.
        Log.d(context.getClass().getSimpleName(), message);
    }
}
