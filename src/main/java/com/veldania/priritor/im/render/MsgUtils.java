package com.veldania.priritor.im.render;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Helpers for showing chat messages.
 */
public final class MsgUtils {
    /** Display options for a message's picture: kept in memory and on disk. */
    public static DisplayImageOptions getDisplayOptions(Context context) {
        // Builds a new options object on each call.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }
}
