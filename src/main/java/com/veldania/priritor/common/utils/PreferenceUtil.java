/*
 * A single shared instance reads and writes long and string values in a SharedPreferences file
 * chosen by user id, keeping each user's values apart. Every call looks the file up again through
 * the application instance. Writes use commit, which stores synchronously before returning.
 */
package com.veldania.priritor.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldania.priritor.MainApplication;

/**
 * Preferences kept per user id (0 for values shared by all users).
 */
public final class PreferenceUtil {
    private static final PreferenceUtil instance = new PreferenceUtil();

    public static PreferenceUtil getInstance() {
        return instance;
    }

    private SharedPreferences prefs(long userId) {
        // For example, user 42's values live in file user_42, and values shared by all users live
        // in user_0.
        return MainApplication.getInstance().getSharedPreferences("user_" + userId, Context.MODE_PRIVATE);
    }

    public void putLong(long userId, String key, long value) {
        prefs(userId).edit().putLong(key, value).commit();
    }

    public long getLong(long userId, String key, long defValue) {
        return prefs(userId).getLong(key, defValue);
    }

    public void putString(long userId, String key, String value) {
        prefs(userId).edit().putString(key, value).commit();
    }

    public String getString(long userId, String key, String defValue) {
        return prefs(userId).getString(key, defValue);
    }
}
