package codec;

import android.util.Base64;

/**
 * A plain (not secret) encoding of values stored in the app's cache: UTF-8 text as Base64.
 */
public final class TextCodec {
    /**
     * Null in gives null out. Otherwise the result is one unbroken line (NO_WRAP).
     */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
