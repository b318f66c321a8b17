// Stand-in for the Flutter camera plugin's CameraRegionUtils (not served): maps a preview point to a metering region.
package io.flutter.plugins.camera;

import android.hardware.camera2.params.MeteringRectangle;
import android.util.Size;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

public final class CameraRegionUtils {

    private CameraRegionUtils() {
    }

    /**
     * The point (x, y in 0..1 of the preview as the UI shows it) is turned into the landscape
     * sensor's frame, then a region a tenth of the boundaries' size is centred on it, kept inside.
     */
    public static MeteringRectangle convertPointToMeteringRectangle(
            Size boundaries, double x, double y, PlatformChannel.DeviceOrientation orientation) {
        double sx = x, sy = y;
        switch (orientation) {
            case PORTRAIT_UP:
                sx = y;
                sy = 1 - x;
                break;
            case PORTRAIT_DOWN:
                sx = 1 - y;
                sy = x;
                break;
            case LANDSCAPE_RIGHT:
                sx = 1 - x;
                sy = 1 - y;
                break;
            default:
                break;
        }
        int width = Math.max(1, boundaries.getWidth() / 10);
        int height = Math.max(1, boundaries.getHeight() / 10);
        int left = (int) Math.round(sx * (boundaries.getWidth() - 1)) - width / 2;
        int top = (int) Math.round(sy * (boundaries.getHeight() - 1)) - height / 2;
        left = Math.max(0, Math.min(left, boundaries.getWidth() - width));
        top = Math.max(0, Math.min(top, boundaries.getHeight() - height));
        return new MeteringRectangle(left, top, width, height, MeteringRectangle.METERING_WEIGHT_MAX);
    }
}
