package quanotor;

import androidx.annotation.Nullable;

public final class JsonUtil {

    /**
     * The JSON of object, or null when it cannot be written.
     */
    @Nullable
    static String toJson(Object object) {
        // Same result as GsonUtils.toJsonString, including null on failure.
        return GsonUtils.toJsonString(object);
    }
}
