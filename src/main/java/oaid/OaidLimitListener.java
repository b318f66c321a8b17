package oaid;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;

/**
 * Callback binder for a limit-state request: the id service calls it back with whether ad tracking
 * is limited, kept in {@link #limitState}.
 */
public class OaidLimitListener extends Binder {
    public static final String DESCRIPTOR = "oaid.OaidLimitListener";

    public volatile boolean limitState;

    /** Released by the next answer; the requester sets a new one before each request. */
    public volatile CountDownLatch answered = new CountDownLatch(1);

    /** The service's answer, in process or through {@link #onTransact}. */
    public void onResult(boolean limited) {
        // limitState is written before countDown, so a thread released by the latch sees the new
        // value.
        limitState = limited;
        answered.countDown();
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Other codes, such as interface queries, go to Binder's own handling.
        if (code != FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // Throws SecurityException for a parcel not written with this DESCRIPTOR.
        data.enforceInterface(DESCRIPTOR);
        // Any nonzero int means limited.
        onResult(data.readInt() != 0);
        return true;
    }
}
