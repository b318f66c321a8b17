package oaid;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback binder for a limit-state request: the id service calls it back with whether ad tracking
 * is limited, kept in {@link #limitState}.
 */
public class OaidLimitListener extends Binder {
    public static final String DESCRIPTOR = "oaid.OaidLimitListener";

    public volatile boolean limitState;

    /** The service's answer, in process or through {@link #onTransact}. */
    public void onResult(boolean limited) {
        limitState = limited;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        onResult(data.readInt() != 0);
        return true;
    }
}
