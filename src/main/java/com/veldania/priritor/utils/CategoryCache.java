/*
 * Wraps one private SharedPreferences file behind static methods. Each accessor first calls
 * ensureLoaded, which opens the file lazily from the application context, so callers need no setup
 * call before reading or writing. Writes use commit, which blocks until the value is stored.
 */
package com.veldania.priritor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldania.priritor.MainApplication;

/**
 * The app's key/value store (shared preferences "category_cache").
 */
public final class CategoryCache {
    private static final CategoryCache instance = new CategoryCache();
    /**
     * This field is static and stays null until the first ensureLoaded call. The singleton
     * instance holds no state of its own.
     */
    private static SharedPreferences prefs;

    public static CategoryCache getInstance() {
        ensureLoaded();
        return instance;
    }

    public static void ensureLoaded() {
        if (prefs == null) {
            prefs = MainApplication.getInstance().getSharedPreferences("category_cache", Context.MODE_PRIVATE);
        }
    }

    public static void open() {
        ensureLoaded();
    }

    public static void put(String key, Object value) {
        ensureLoaded();
        SharedPreferences.Editor editor = prefs.edit();
        // Booleans are stored as booleans, and Integers and Longs both as longs, so an Integer
        // must be read back as a long. Anything else is stored as its String.valueOf text. A null
        // value goes to putString(null), which the preferences API treats as removing the key.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long || value instanceof Integer) {
            editor.putLong(key, ((Number) value).longValue());
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.commit();
    }

    public static String getString(String key, String defValue) {
        ensureLoaded();
        return prefs.getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        ensureLoaded();
        return prefs.getBoolean(key, defValue);
    }

    public static void remove(String key) {
        ensureLoaded();
        prefs.edit().remove(key).commit();
    }
}
