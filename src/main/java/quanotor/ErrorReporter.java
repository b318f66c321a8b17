package quanotor;

import android.util.Log;

/**
 * Reports a throwable to the log and as an error event of the payment telemetry.
 */
final class ErrorReporter {

    static void report(Throwable e) {
        Log.e("ErrorReporter", "uncaught", e);
        // String.valueOf gives the class name and message, e.g. "java.lang.IllegalStateException:
        // boom".
        PayLogger.getInstance().error("UNCAUGHT_EXCEPTION", String.valueOf(e), e);
    }
}
