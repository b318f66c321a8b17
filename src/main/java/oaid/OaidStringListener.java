package oaid;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;

/**
 * Callback binder for an OAID request: the id service calls it back with the id, kept in {@link #oaId}.
 */
public class OaidStringListener extends Binder {
    public static final String DESCRIPTOR = "oaid.OaidStringListener";

    public volatile String oaId;

    /** Released by the next answer; the requester sets a new one before each request. */
    public volatile CountDownLatch answered = new CountDownLatch(1);

    /** The service's answer, in process or through {@link #onTransact}. */
    public void onResult(String oaid) {
        // The id is stored before the latch opens, so a thread woken by await reads it. A null
        // from the service is stored as is.
        oaId = oaid;
        answered.countDown();
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Other codes go to Binder's own handling, such as interface queries.
        if (code != FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // Throws SecurityException when the interface token is not DESCRIPTOR.
        data.enforceInterface(DESCRIPTOR);
        onResult(data.readString());
        return true;
    }
}
