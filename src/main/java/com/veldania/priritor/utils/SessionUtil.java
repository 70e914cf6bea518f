package com.veldania.priritor.utils;

/**
 * Whether a user is logged in (a session user is stored).
 */
public final class SessionUtil {
    public static boolean isLoggedIn() {
        // On the first call this may read the stored user from preferences.
        return AppSession.getInstance().getUser() != null;
    }
}
