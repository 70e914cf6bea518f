package com.veldania.priritor.utils;

/**
 * Compares version names such as "5.0.1" part by part as numbers.
 */
public final class VersionUtil {
    /** True when version is newer than other. */
    public static boolean compare(String version, String other) {
        String[] a = version.split("\\.");
        String[] b = other.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Missing parts count as 0, so "5.0" and "5.0.0" are equal and compare returns false.
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            // A part that is not a number counts as 0, so "5.0.beta" equals "5.0".
            return 0;
        }
    }
}
