package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import oaid.OaidLimitListener;
import oaid.OaidStringListener;

/**
 * The Honor id service's OAID interface (binder descriptor com.hihonor.cloudservice.oaid.IOAIDService):
 * each request is answered through the given callback binder.
 */
public interface OaidService extends IInterface {
    String DESCRIPTOR = "com.hihonor.cloudservice.oaid.IOAIDService";

    void requestOaid(OaidStringListener listener) throws RemoteException;

    void requestLimitState(OaidLimitListener listener) throws RemoteException;

    /** The service side. */
    abstract class Stub extends Binder implements OaidService {
        /**
         * Codes go by method order: requestOaid is the first call transaction and
         * requestLimitState the next. Both sides must agree on this.
         */
        public static final int TRANSACTION_CODE = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_LIMIT_STATE = TRANSACTION_CODE + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_CODE && code != TRANSACTION_LIMIT_STATE) {
                // Other codes get Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
            // A parcel written under another interface token throws a SecurityException here,
            // before any binder is read.
            data.enforceInterface(DESCRIPTOR);
            IBinder listener = data.readStrongBinder();
            if (code == TRANSACTION_CODE) {
                requestOaid((OaidStringListener) listener);
            } else {
                requestLimitState((OaidLimitListener) listener);
            }
            // Only the status goes into the reply. The answer itself reaches the listener binder.
            reply.writeNoException();
            return true;
        }

        /** The client side over a binder from another process. */
        public static class Proxy implements OaidService {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void requestOaid(OaidStringListener listener) throws RemoteException {
                call(TRANSACTION_CODE, listener);
            }

            @Override
            public void requestLimitState(OaidLimitListener listener) throws RemoteException {
                call(TRANSACTION_LIMIT_STATE, listener);
            }

            private void call(int code, IBinder listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener);
                    remote.transact(code, data, reply, 0);
                    // Rethrows an exception that the service side wrote into the reply.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool whether or not the call throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
