package com.veldania.priritor.common.utils;

public class StringUtil {
    /** True for null and for a value whose text is empty. */
    public static boolean isEmpty(Object value) {
        // Goes by toString: " " is not empty, but an empty StringBuilder is.
        return value == null || value.toString().length() == 0;
    }
}
