// Stand-in for OpenCV's Android loader: loads the desktop OpenCV natives that org.openpnp:opencv ships.
package org.opencv.android;

public class OpenCVLoader {

    /** Loads the OpenCV natives (once per process) and says whether they are usable. */
    public static boolean initLocal() {
        try {
            nu.pattern.OpenCV.loadLocally();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
