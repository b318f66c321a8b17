package app.camera.focus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Looper;
import android.util.Size;

import io.flutter.embedding.engine.systemchannels.PlatformChannel.DeviceOrientation;
import io.flutter.plugins.camera.CameraPropertiesImpl;
import io.flutter.plugins.camera.CameraRegionUtils;
import io.flutter.plugins.camera.features.Point;
import io.flutter.plugins.camera.features.sensororientation.SensorOrientationFeature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/**
 * SENSOR gives both the feature's boundaries and the expected rectangle, so the assertion compares
 * rectangles built from the same sensor size.
 */
@RunWith(RobolectricTestRunner.class)
public class FocusPointFeatureTest {
    private static final Size SENSOR = new Size(1000, 800);

    /** A camera "0" allowing that many focus and exposure regions, and its capture-request builder. */
    public static CaptureRequest.Builder camera(int maxRegions) throws Exception {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        // The AF and AE region counts are both set, so a camera built with 0 has no focus regions
        // and no exposure regions.
        shadowOf(characteristics).set(CameraCharacteristics.CONTROL_MAX_REGIONS_AF, maxRegions);
        shadowOf(characteristics).set(CameraCharacteristics.CONTROL_MAX_REGIONS_AE, maxRegions);
        CameraManager manager = cameraManager();
        // CameraPropertiesImpl later reads these characteristics through cameraManager(), so
        // camera() has to run before the feature is constructed.
        shadowOf(manager).addCamera("0", characteristics);
        CameraDevice[] device = new CameraDevice[1];
        manager.openCamera("0", new CameraDevice.StateCallback() {
            @Override public void onOpened(CameraDevice camera) { device[0] = camera; }
            @Override public void onDisconnected(CameraDevice camera) { }
            @Override public void onError(CameraDevice camera, int error) { }
        }, null);
        // onOpened is delivered on the main looper. Without this idle, device[0] is still null
        // when the capture request is created.
        shadowOf(Looper.getMainLooper()).idle();
        return device[0].createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
    }

    public static CameraManager cameraManager() {
        // Each call builds a fresh activity, but the test relies on the application context's
        // camera service being shared, so the camera added in camera() is visible here.
        return (CameraManager) Robolectric.buildActivity(Activity.class).get()
                .getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
    }

    /**
     * The expected rectangle uses PORTRAIT_UP, which the test assumes is the orientation this
     * set-up activity reports.
     */
    private final SensorOrientationFeature orientation =
            new SensorOrientationFeature(Robolectric.buildActivity(Activity.class).setup().get());

    @Test
    public void focusPointBecomesTheAutofocusRegionInTheUiOrientation() throws Exception {
        CaptureRequest.Builder builder = camera(1);
        FocusPointFeature feature = new FocusPointFeature(new CameraPropertiesImpl("0", cameraManager()), orientation);
        feature.setCameraBoundaries(SENSOR);
        feature.setValue(new Point(0.2, 0.3));
        feature.updateBuilder(builder);
        assertArrayEquals(new MeteringRectangle[] {
                CameraRegionUtils.convertPointToMeteringRectangle(SENSOR, 0.2, 0.3, DeviceOrientation.PORTRAIT_UP)},
                builder.get(CaptureRequest.CONTROL_AF_REGIONS));

        // A null coordinate clears the point. updateBuilder must then null the AF regions rather
        // than keep the previous rectangle.
        feature.setValue(new Point(0.2, null));
        feature.updateBuilder(builder);
        assertNull(builder.get(CaptureRequest.CONTROL_AF_REGIONS));
    }

    @Test
    public void cameraWithoutFocusRegionsKeepsTheRequest() throws Exception {
        CaptureRequest.Builder builder = camera(0);
        MeteringRectangle[] own = {new MeteringRectangle(0, 0, 10, 10, 1)};
        builder.set(CaptureRequest.CONTROL_AF_REGIONS, own);
        FocusPointFeature feature = new FocusPointFeature(new CameraPropertiesImpl("0", cameraManager()), orientation);
        // A camera with zero focus regions rejects a point. updateBuilder must still leave the
        // caller's own rectangles untouched.
        assertThrows(AssertionError.class, () -> feature.setValue(new Point(0.5, 0.5)));
        feature.setCameraBoundaries(SENSOR);
        feature.updateBuilder(builder);
        assertArrayEquals(own, builder.get(CaptureRequest.CONTROL_AF_REGIONS));
    }
}
