package app.camera.focus;

import android.annotation.SuppressLint;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;
import io.flutter.plugins.camera.CameraProperties;
import io.flutter.plugins.camera.CameraRegionUtils;
import io.flutter.plugins.camera.features.CameraFeature;
import io.flutter.plugins.camera.features.Point;
import io.flutter.plugins.camera.features.sensororientation.SensorOrientationFeature;

/**
 * Turns the user's focus point into the autofocus metering region. The region is rebuilt whenever
 * the point or the camera boundaries change.
 */
public class FocusPointFeature extends CameraFeature<Point> {

    /**
     * Rectangle maintaining the focus area for metering. When it is set, it is applied to the
     * builder in {@link #updateBuilder(CaptureRequest.Builder)}.
     */
    private MeteringRectangle meteringRectangle;

    /** Provides the orientation used when converting the focus point. */
    @NonNull private final SensorOrientationFeature sensorOrientationFeature;

    /** The user selected focus point for metering. */
    @Nullable private Point focusPoint;

    /** The current camera boundaries. */
    private Size cameraBoundaries;

    /**
     * Creates a new instance of the {@link FocusPointFeature}.
     *
     * @param cameraProperties Collection of characteristics for the current camera device.
     * @param sensorOrientationFeature The orientation feature used to map the focus point.
     */
    public FocusPointFeature(
            @NonNull CameraProperties cameraProperties, @NonNull SensorOrientationFeature sensorOrientationFeature) {
        super(cameraProperties);
        this.sensorOrientationFeature = sensorOrientationFeature;
    }

    /**
     * Throws AssertionError if no boundaries were set, so setValue must not run before
     * setCameraBoundaries.
     */
    private void updateFocusRect() {
        if (cameraBoundaries == null) {
            throw new AssertionError(
                    "The cameraBoundaries should be set (using `FocusPointFeature.setCameraBoundaries(Size)`) before updating the focus point.");
        }

        if (this.focusPoint == null) {
            // With no rectangle, updateBuilder sets CONTROL_AF_REGIONS to null.
            meteringRectangle = null;
            return;
        }

        PlatformChannel.DeviceOrientation currentCameraRotation = sensorOrientationFeature.getLockedCaptureOrientation();

        // A locked capture orientation wins. Otherwise the last UI orientation is used to map the
        // point.
        if (currentCameraRotation == null) {
            currentCameraRotation = sensorOrientationFeature.getDeviceOrientationManager().getLastUIOrientation();
        }

        meteringRectangle =
                CameraRegionUtils.convertPointToMeteringRectangle(
                        cameraBoundaries,
                        focusPoint.x, focusPoint.y,
                        currentCameraRotation);
    }

    /**
     * Sets the current camera boundaries and rebuilds the focus rectangle used in
     * {@link #updateBuilder(CaptureRequest.Builder)}.
     *
     * @param boundaries The current camera boundaries.
     */
    public void setCameraBoundaries(@NonNull Size boundaries) {
        cameraBoundaries = boundaries;
        updateFocusRect();
    }

    @Override
    public boolean checkIsSupported() {
        Integer maxRegionsAutoFocus = cameraProperties.getControlMaxRegionsAutoFocus();
        // Null or zero means the camera accepts no autofocus regions.
        return maxRegionsAutoFocus != null && maxRegionsAutoFocus > 0;
    }

    @Override
    public void setValue(@Nullable Point point) {
        // A point missing either coordinate counts as no point and clears the region.
        this.focusPoint = (point == null || point.x == null || point.y == null) ? null : point;
        updateFocusRect();
    }

    @Override
    public void updateBuilder(@NonNull CaptureRequest.Builder requestBuilder) {
        // Unsupported cameras get no CONTROL_AF_REGIONS entry, not even null.
        if (!checkIsSupported()) {
            return;
        }

        requestBuilder.set(
                CaptureRequest.CONTROL_AF_REGIONS,
                meteringRectangle == null ? null : new MeteringRectangle[] {meteringRectangle});
    }

    @SuppressLint("KotlinPropertyAccess")
    @Nullable
    @Override
    public Point getValue() {
        return this.focusPoint;
    }

    @NonNull
    @Override
    public String getDebugName() {
        return "FocusPointFeature";
    }
}
