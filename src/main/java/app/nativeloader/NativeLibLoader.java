package app.nativeloader;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeLibLoader {
    private static AtomicBoolean loaded = new AtomicBoolean(false);

    public static synchronized void loadLibraryOnce(String libName) {
        // Only the first call loads; concurrent callers wait until that load has finished, and a
        // failed load leaves the flag unset for the next call.
        if (!loaded.get()) {
            System.loadLibrary(libName);
            loaded.set(true);
        }
    }
}
