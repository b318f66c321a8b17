// Stand-in for the Flutter camera plugin's CameraPropertiesImpl (not served): reads one camera's characteristics.
package io.flutter.plugins.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

public class CameraPropertiesImpl implements CameraProperties {
    private final CameraCharacteristics characteristics;

    public CameraPropertiesImpl(String cameraName, CameraManager cameraManager) throws CameraAccessException {
        characteristics = cameraManager.getCameraCharacteristics(cameraName);
    }

    @Override
    public Integer getControlMaxRegionsAutoFocus() {
        return characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
    }

    @Override
    public Integer getControlMaxRegionsAutoExposure() {
        return characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
    }
}
