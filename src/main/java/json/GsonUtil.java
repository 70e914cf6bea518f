package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One Gson for reading JSON text into the given type.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static Object fromJson(String json, Type type) {
        // Null or empty JSON returns null. The caller casts the result to the type.
        return gson.fromJson(json, type);
    }
}
