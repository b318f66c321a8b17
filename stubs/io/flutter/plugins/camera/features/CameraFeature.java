// Stand-in for the Flutter camera plugin's CameraFeature base (not served): one setting applied to capture requests.
package io.flutter.plugins.camera.features;

import android.hardware.camera2.CaptureRequest;

import io.flutter.plugins.camera.CameraProperties;

public abstract class CameraFeature<T> {
    protected final CameraProperties cameraProperties;

    protected CameraFeature(CameraProperties cameraProperties) {
        this.cameraProperties = cameraProperties;
    }

    public abstract String getDebugName();

    public abstract T getValue();

    public abstract void setValue(T value);

    public abstract boolean checkIsSupported();

    public abstract void updateBuilder(CaptureRequest.Builder requestBuilder);
}
