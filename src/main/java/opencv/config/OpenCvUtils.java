/*
 * Has no members, and the private constructor blocks instantiation.
 */
package opencv.config;

public final class OpenCvUtils {

    private OpenCvUtils() {
    }
}
