package result;

import android.app.Activity;
import android.content.Intent;

/**
 * Passes a successful activity result on to the screen that started it.
 */
public final class ActivityResultHandler {

    private ActivityResultHandler() {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data, ActivityResultListener listener) {
        // requestCode and data are not read. Any RESULT_OK calls back; cancels and other codes are
        // dropped.
        if (resultCode == Activity.RESULT_OK && listener != null) {
            listener.onResultCallback();
        }
    }
}
