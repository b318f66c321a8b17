package quanotor;

import android.content.Context;

import androidx.annotation.NonNull;

import android.mivaro.module.LocalApplication;

/**
 * The payment flow's log: each call sends one telemetry event (LogConfigLoader, LogBuilder,
 * EventUploader) with the message attached; warnings go at error level.
 */
public final class PayLogger extends EventPool {
    private static PayLogger instance;
    private final LogConfigLoader record;

    private PayLogger(Context context) {
        super(context, "pay", "quanotor", "pay");
        // One record serves the whole flow, and every call below goes through request() on it.
        record = createDefault();
    }

    /**
     * Synchronized lazy creation, so only one instance exists; it is built with the application
     * context.
     */
    public static synchronized PayLogger getInstance() {
        if (instance == null) {
            instance = new PayLogger(LocalApplication.getAppContext());
        }
        return instance;
    }

    public static PayLogger getTracker() {
        return getInstance();
    }

    /**
     * The flow's one record needs nothing beyond what RecordStore gives it.
     */
    @Override
    public void prepare(@NonNull LogConfigLoader pageRecord) {
    }

    public void info(String key, String message) {
        record.request().setMessage(message).info(key);
    }

    public void warn(String key, String message) {
        record.request().setMessage(message).error(key);
    }

    public void event(String key) {
        record.request().info(key);
    }

    public void errorWithCause(String key, String message, Throwable e) {
        record.request().setMessage(message).errorWithCause(key, e);
    }

    public void error(String key, String message, Throwable e) {
        // error and errorWithCause send the same event.
        errorWithCause(key, message, e);
    }
}
