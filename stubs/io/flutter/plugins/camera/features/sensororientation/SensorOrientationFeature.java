// Stand-in for the Flutter camera plugin's SensorOrientationFeature (not served): the locked capture orientation and the UI's.
package io.flutter.plugins.camera.features.sensororientation;

import android.app.Activity;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

public class SensorOrientationFeature {
    private final DeviceOrientationManager deviceOrientationManager;
    private PlatformChannel.DeviceOrientation lockedCaptureOrientation;

    public SensorOrientationFeature(Activity activity) {
        deviceOrientationManager = new DeviceOrientationManager(activity);
    }

    public DeviceOrientationManager getDeviceOrientationManager() {
        return deviceOrientationManager;
    }

    public void lockCaptureOrientation(PlatformChannel.DeviceOrientation orientation) {
        lockedCaptureOrientation = orientation;
    }

    public PlatformChannel.DeviceOrientation getLockedCaptureOrientation() {
        return lockedCaptureOrientation;
    }
}
