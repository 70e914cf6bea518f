package com.veldania.priritor.im.render;

import android.content.Context;

import ei.c_2;

/**
 * Helpers for showing chat messages.
 */
public final class MsgUtils {
    /** Display options for a message's picture: kept in memory and on disk. */
    public static c_2 getDisplayOptions(Context context) {
        return new c_2.a_2().a(true).b(true).a();
    }
}
