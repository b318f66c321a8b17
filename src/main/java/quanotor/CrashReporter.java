package quanotor;

/**
 * Uncaught throwables are forwarded to ErrorReporter.report.
 */
public final class CrashReporter extends BaseExceptionHandler {
    public CrashReporter(String uncaughtThreadName) {
        super(uncaughtThreadName);
    }

    @Override
    public void reportThrowable(Throwable e) {
        ErrorReporter.report(e);
    }
}
