package com.veldania.priritor.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    /** True for null or for an object whose text is empty. */
    public static boolean isEmpty(Object o) {
        return o == null || o.toString().length() == 0;
    }

    /** The refresh time label for a time in milliseconds (as text). */
    public static String formatRefreshTime(String millis) {
        // millis must parse as a long, or this throws. Locale.CHINA sets only the language; the
        // device's own time zone is used.
        return "上次更新: " + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }
}
