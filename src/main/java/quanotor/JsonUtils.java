/*
 * Serializes an object to JSON with Gson, returning an empty string for null input or any
 * serialization exception.
 */
package quanotor;

import com.google.gson.Gson;

public class JsonUtils {
    public static <T> String toJson(T t, Class<T> cls) {
        if (t == null) {
            return "";
        }
        try {
            return new Gson().toJson(t, cls);
        } catch (Exception e) {e.printStackTrace(); return ""; }
    }
}
