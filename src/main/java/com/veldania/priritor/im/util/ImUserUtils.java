package com.veldania.priritor.im.util;

import com.veldania.priritor.utils.AppSession;

/**
 * What a uid is to the logged-in user.
 */
public final class ImUserUtils {
    /** The logged-in user. */
    public static final int TYPE_SELF = 1;
    /** Someone else: their interests are followed by the hint cell. */
    public static final int TYPE_OTHER = 3;

    private ImUserUtils() {
    }

    /** Throws NumberFormatException when uid is not a number. */
    public static int getUserType(String uid) {
        // The ids are compared as numbers, so "007" and "7" are the same user. With no logged-in
        // user the result is TYPE_OTHER; a non-numeric own id also throws.
        long id = Long.parseLong(uid);
        String self = AppSession.getInstance().getUserId();
        return self != null && Long.parseLong(self) == id ? TYPE_SELF : TYPE_OTHER;
    }
}
