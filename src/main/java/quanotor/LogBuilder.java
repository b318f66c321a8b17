/*
 * Builds one event record tied to a pay context, letting callers chain a message, properties and a
 * force-upload flag, then finishes by setting the event key and level and passing the record to
 * EventUploader. error and errorWithCause use level 3, info uses level 0.
 */
package quanotor;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@KeepAnnotations.ClassKeepMarker
public class LogBuilder {
    /**
     * These levels are public and not final, so reassigning one changes the level of every event
     * logged afterwards.
     */
    public static int ERROR_LEVEL = 3;
    public static int INFO_LEVEL = 0;
    public static int DEFAULT_LOG_LEVEL = INFO_LEVEL;
    public final EventRecord event;

    public LogBuilder(@NonNull PayContext payContext) {
        this.event = new EventRecord(payContext);
        this.event.setEventType("event");
    }

    public LogBuilder setMessage(@Nullable String message) {
        this.event.message = message;
        return this;
    }

    public void errorWithCause(@NonNull String eventKey, @Nullable Throwable throwable) {
        this.event.setEventKey(eventKey);
        this.event.throwable = throwable;
        this.event.level = ERROR_LEVEL;
        // Each finishing call hands over the same record object, so calling error or info twice on
        // one builder passes it again with the key and level overwritten.
        EventUploader.upload(this.event);
    }

    public void error(@NonNull String eventKey) {
        errorWithCause(eventKey, null);
    }

    public LogBuilder addProperty(@Nullable String key, @Nullable String value) {
        // A null or empty key is skipped silently, while a null value is still passed on with a
        // valid key.
        if (!TextUtils.isEmpty(key)) {
            this.event.params.addProperty(key, value);
        }
        return this;
    }

    public void info(@NonNull String eventKey) {
        this.event.setEventKey(eventKey);
        this.event.level = INFO_LEVEL;
        EventUploader.upload(this.event);
    }

    public LogBuilder setForceUpload(boolean forceUpload) {
        this.event.forceUpload = forceUpload;
        return this;
    }
}
