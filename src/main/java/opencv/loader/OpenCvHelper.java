package opencv.loader;

import android.content.Context;

import org.opencv.android.OpenCVLoader;

public final class OpenCvHelper {

    private OpenCvHelper() {
        // Throws so the class cannot be instantiated, even through reflection.
        throw new AssertionError();
    }

    /**
     * @deprecated the context is not used; this only calls {@link #isLoaded()}
     */
    @Deprecated
    public static void init(final Context context) {
        // The result is discarded, so this only triggers whatever check isLoaded performs.
        isLoaded();
    }

    public static boolean isLoaded() {
        return OpenCVLoader.initLocal();
    }
}
