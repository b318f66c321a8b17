package quanotor;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

/**
 * The telemetry's log config: the one in force, and where it is kept between runs (preferences of
 * the context a RecordStore was created with; none before that).
 */
public final class LogConfigStore {
    /**
     * Starts as the default config, so there is always a config in force.
     */
    volatile LogConfig logConfig = LogConfig.defaultConfig();
    volatile Context context;

    @Nullable
    SharedPreferences getPreferences() {
        // Read once into a local, so a change between the null check and the use cannot slip in.
        Context c = context;
        return c == null ? null : c.getSharedPreferences("quanotor_log_config", Context.MODE_PRIVATE);
    }
}
