package quanotor;

/**
 * Uncaught-exception handler for the thread of one name. Created, it becomes the default handler;
 * it reports the throwables of that thread through reportThrowable and hands every throwable on to
 * the handler that was there before.
 */
public abstract class BaseExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final String uncaughtThreadName;
    /**
     * Field initialisers run before the constructor installs this handler. So previous holds the
     * earlier handler, and the chain never calls itself.
     */
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    public BaseExceptionHandler(String uncaughtThreadName) {
        this.uncaughtThreadName = uncaughtThreadName;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public abstract void reportThrowable(Throwable e);

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // Throwables from other threads are only passed on, not reported.
        if (thread.getName().equals(uncaughtThreadName)) {
            reportThrowable(e);
        }
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
