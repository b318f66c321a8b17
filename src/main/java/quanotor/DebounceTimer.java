/*
 * Tells whether a call came within one second of the previous one, using a main-looper Handler
 * message tagged with a private token as the timer.
 */
package quanotor;

import android.os.Handler;
import android.os.Looper;

public class DebounceTimer {
    private Handler handler = new Handler(Looper.getMainLooper());
    private Object token = new Object();

    private boolean hasPending() {
        return this.handler.hasMessages(0, this.token);
    }

    private void schedule() {
        this.handler.sendMessageDelayed(this.handler.obtainMessage(0, this.token), 1000L);
    }

    private void cancel() {
        this.handler.removeMessages(0, this.token);
    }

    /**
     * Returns true if an earlier call's window is still open, false otherwise, and restarts the
     * one-second window either way: calls at 0 ms and 600 ms give false then true, and a call at
     * 2000 ms gives false.
     */
    public boolean debounce() {
        if (hasPending()) {
            cancel();
            schedule();
            return true;
        }

        schedule();
        return false;
    }
}
