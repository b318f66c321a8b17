/*
 * Turns a chosen exposure point into an auto-exposure metering rectangle and writes it into
 * Camera2 capture requests. setCameraBoundaries must run before setValue, because both recompute
 * the region and that step fails when no boundaries are set. updateBuilder saves the builder's
 * original auto-exposure regions on its first supported call and writes them back whenever no
 * point is set.
 */
package app.camera.exposure;

import android.annotation.SuppressLint;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;
import io.flutter.plugins.camera.CameraProperties;
import io.flutter.plugins.camera.CameraRegionUtils;
import io.flutter.plugins.camera.features.CameraFeature;
import io.flutter.plugins.camera.features.Point;
import io.flutter.plugins.camera.features.sensororientation.SensorOrientationFeature;

/** Exposure point configuration. */
public class ExposurePointFeature extends CameraFeature<Point> {
    @NonNull
    private final SensorOrientationFeature orientationFeature;
    /** The size of the camera box, given as (width, height). */
    private Size cameraBoundaries;
    /**
     * The current point, or null when it is unset or incomplete; null makes updateBuilder fall
     * back to the original regions.
     */
    @Nullable
    private Point exposureSettings;
    /**
     * Auto-exposure regions read from the first builder that updateBuilder handles, written back
     * when the point is cleared; this value may itself be null.
     */
    @Nullable
    @VisibleForTesting
    public MeteringRectangle[] originalRegions;
    /**
     * Metering rectangle derived from exposureSettings and the boundaries, recomputed after every
     * boundary or value change.
     */
    private MeteringRectangle exposureRegion;
    /**
     * Ensures originalRegions is read only once, so later builders that already carry the custom
     * region cannot overwrite the saved originals.
     */
    private boolean regionsCaptured = false;

    /**
     * Creates a new exposure point feature.
     */
    public ExposurePointFeature(@NonNull CameraProperties cameraProperties, @NonNull SensorOrientationFeature orientationFeature) {
        super(cameraProperties);
        this.orientationFeature = orientationFeature;
    }

    private void updateExposurePoint() {
        // The rectangle is computed from the boundaries, so a setValue call made before
        // setCameraBoundaries fails here.
        if (cameraBoundaries == null) {
            throw new AssertionError(
                    "The cameraBoundaries should be set (using `ExposurePointFeature.setCameraBoundaries(Size)`) before updating the exposure point.");
        }

        if (exposureSettings == null) {
            exposureRegion = null;
            return;
        }

        PlatformChannel.DeviceOrientation deviceOrientationOverride =
                orientationFeature.getLockedCaptureOrientation();

        // Without a locked capture orientation, fall back to the last UI orientation
        PlatformChannel.DeviceOrientation dartOrientation = deviceOrientationOverride == null ? orientationFeature.getDeviceOrientationManager().getLastUIOrientation()
                : deviceOrientationOverride;


        exposureRegion = CameraRegionUtils.convertPointToMeteringRectangle(
                cameraBoundaries,
                exposureSettings.x,
                exposureSettings.y,
                dartOrientation);
    }

    /**
     * Sets the camera boundaries. This defines the relative canvas in which the exposure settings can
     * be chosen.
     *
     * @param cameraBoundaries The boundaries with (x,y) values.
     */
    public void setCameraBoundaries(@NonNull Size cameraBoundaries) {
        this.cameraBoundaries = cameraBoundaries;
        // Maps any point that is already set onto the new boundaries.
        updateExposurePoint();
    }

    @Override
    public boolean checkIsSupported() {
        Integer maxRegions = cameraProperties.getControlMaxRegionsAutoExposure();
        // Supported only when the camera reports at least one auto-exposure metering region; a
        // null count counts as unsupported.
        return maxRegions != null && maxRegions > 0;
    }

    @NonNull
    @Override
    public String getDebugName() {
        return "ExposurePointFeature";
    }

    // Sets the exposure point; a point missing either coordinate clears it.
    @Override
    public void setValue(@Nullable Point value) {
        this.exposureSettings = value == null || value.x == null || value.y == null
                ? null
                : value;
        updateExposurePoint();
    }

    @Override
    public void updateBuilder(@NonNull CaptureRequest.Builder requestBuilder) {
        // Unsupported cameras leave the request untouched, and in that case the original regions
        // are never captured.
        if (!checkIsSupported()) {
            return;
        }
        if (!regionsCaptured) {
            originalRegions = requestBuilder.get(CaptureRequest.CONTROL_AE_REGIONS);
            regionsCaptured = true;
        }

        if (exposureRegion != null) {
            requestBuilder.set(
                    CaptureRequest.CONTROL_AE_REGIONS,
                    new MeteringRectangle[] {exposureRegion});
        } else {
            // With no point, the saved originals are restored, so a request that began with no
            // regions gets null again.
            requestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, originalRegions);
        }
    }

    @SuppressLint({"KotlinPropertyAccess"})
    @Nullable
    @Override
    public Point getValue() {
        return this.exposureSettings;
    }
}
