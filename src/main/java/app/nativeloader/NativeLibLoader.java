package app.nativeloader;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeLibLoader {
    private static AtomicBoolean loaded = new AtomicBoolean(false);

    public static void loadLibraryOnce(String str) {
        // Only the caller that switches the flag from false to true runs the load; concurrent
        // callers return without loading.
        boolean compareAndSet = loaded.compareAndSet(false, true);
        if (compareAndSet) {
            System.loadLibrary(str);
            loaded.set(false);
        }
    }
}
