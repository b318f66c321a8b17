package app.camera.exposure;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Size;

import app.camera.focus.FocusPointFeatureTest;

import io.flutter.embedding.engine.systemchannels.PlatformChannel.DeviceOrientation;
import io.flutter.plugins.camera.CameraPropertiesImpl;
import io.flutter.plugins.camera.CameraRegionUtils;
import io.flutter.plugins.camera.features.Point;
import io.flutter.plugins.camera.features.sensororientation.SensorOrientationFeature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExposurePointFeatureTest {

    @Test
    public void exposurePointSetsTheRegionAndClearingItRestoresTheRequestsOwn() throws Exception {
        // The capture builder and camera manager come from the helpers in FocusPointFeatureTest.
        CaptureRequest.Builder builder = FocusPointFeatureTest.camera(1);
        MeteringRectangle[] own = {new MeteringRectangle(0, 0, 10, 10, 1)};
        // The request's own region is set first, so the test can see it restored later.
        builder.set(CaptureRequest.CONTROL_AE_REGIONS, own);
        ExposurePointFeature feature = new ExposurePointFeature(
                new CameraPropertiesImpl("0", FocusPointFeatureTest.cameraManager()),
                new SensorOrientationFeature(Robolectric.buildActivity(Activity.class).setup().get()));
        Size sensor = new Size(4000, 3000);
        // Boundaries must be set before the point, since the point is converted against a 4000 x
        // 3000 sensor.
        feature.setCameraBoundaries(sensor);
        feature.setValue(new Point(0.9, 0.1));
        feature.updateBuilder(builder);
        // Expects the point converted by CameraRegionUtils for PORTRAIT_UP.
        assertArrayEquals(new MeteringRectangle[] {
                CameraRegionUtils.convertPointToMeteringRectangle(sensor, 0.9, 0.1, DeviceOrientation.PORTRAIT_UP)},
                builder.get(CaptureRequest.CONTROL_AE_REGIONS));

        // Clearing the point puts back the region the request carried before.
        feature.setValue(null);
        feature.updateBuilder(builder);
        assertArrayEquals(own, builder.get(CaptureRequest.CONTROL_AE_REGIONS));
    }
}
