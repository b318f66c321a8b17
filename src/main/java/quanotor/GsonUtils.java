package quanotor;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

public final class GsonUtils {

    /**
     * The JSON of object, or null when it cannot be written.
     */
    @Nullable
    static String toJsonString(Object object) {
        try {
            // A new Gson on each call. Serialisation failures come as RuntimeException and become
            // null.
            return new Gson().toJson(object);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Adds each entry of params (when given) to target as a string property.
     */
    static void addParams(JsonObject target, @Nullable Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is added as JSON null, and a key already in target is replaced.
                target.addProperty(entry.getKey(), entry.getValue());
            }
        }
    }
}
