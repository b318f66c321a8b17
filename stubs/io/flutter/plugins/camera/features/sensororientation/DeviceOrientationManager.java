// Stand-in for the Flutter camera plugin's DeviceOrientationManager (not served): the UI orientation from the display.
package io.flutter.plugins.camera.features.sensororientation;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Surface;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

public class DeviceOrientationManager {
    private final Activity activity;

    DeviceOrientationManager(Activity activity) {
        this.activity = activity;
    }

    /** The orientation the UI is drawn in now, from the configuration and the display's rotation. */
    public PlatformChannel.DeviceOrientation getLastUIOrientation() {
        // Read live here; Flutter returns the last orientation its listener recorded.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        boolean upright = rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return upright ? PlatformChannel.DeviceOrientation.LANDSCAPE_LEFT : PlatformChannel.DeviceOrientation.LANDSCAPE_RIGHT;
        }
        return upright ? PlatformChannel.DeviceOrientation.PORTRAIT_UP : PlatformChannel.DeviceOrientation.PORTRAIT_DOWN;
    }
}
