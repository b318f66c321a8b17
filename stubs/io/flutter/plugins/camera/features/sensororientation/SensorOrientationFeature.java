// Stand-in for the Flutter camera plugin's SensorOrientationFeature (not served): the UI orientation; nothing here locks the capture orientation.
package io.flutter.plugins.camera.features.sensororientation;

import android.app.Activity;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

public class SensorOrientationFeature {
    private final DeviceOrientationManager deviceOrientationManager;

    public SensorOrientationFeature(Activity activity) {
        deviceOrientationManager = new DeviceOrientationManager(activity);
    }

    public DeviceOrientationManager getDeviceOrientationManager() {
        return deviceOrientationManager;
    }

    /** Null: the capture orientation is not locked (only the Dart side locks it). */
    public PlatformChannel.DeviceOrientation getLockedCaptureOrientation() {
        return null;
    }
}
