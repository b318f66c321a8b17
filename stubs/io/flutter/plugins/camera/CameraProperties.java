// Stand-in for the Flutter camera plugin's CameraProperties (not served): the camera characteristics the features read.
package io.flutter.plugins.camera;

public interface CameraProperties {

    Integer getControlMaxRegionsAutoFocus();

    Integer getControlMaxRegionsAutoExposure();
}
