package quanotor;

@TelemetryKeep.RetainedMarker
public class LogConfig {
    /**
     * When this object is deserialised and the field is absent, it stays false, so uploads without
     * forceUpload are skipped.
     */
    private boolean needLog;
    private int logLevel;

    public LogConfig() {
    }

    public LogConfig(boolean needLog, int logLevel) {
        this.needLog = needLog;
        this.logLevel = logLevel;
    }

    /**
     * The default logs everything: logging is on and the minimum level is 0.
     */
    public static LogConfig defaultConfig() {
        LogConfig c = new LogConfig();
        c.needLog = true;
        c.logLevel = LogBuilder.DEFAULT_LOG_LEVEL;
        return c;
    }

    public boolean isNeedLog() {
        return needLog;
    }

    public int getLogLevel() {
        return logLevel;
    }
}
