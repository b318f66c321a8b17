// Stand-in for Flutter's PlatformChannel (embedding, not served): only the device orientations the camera features read.
package io.flutter.embedding.engine.systemchannels;

public class PlatformChannel {

    public enum DeviceOrientation {
        PORTRAIT_UP,
        PORTRAIT_DOWN,
        LANDSCAPE_LEFT,
        LANDSCAPE_RIGHT
    }
}
