package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The open device identifier service (binder descriptor
 * com.uodis.opendevice.aidl.OpenDeviceIdentifierService): the OAID and its tracking-limit flag.
 */
public interface OpenDeviceIdentifierService extends IInterface {
    String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";

    String getOaid() throws RemoteException;

    boolean isOaidTrackLimited() throws RemoteException;

    /** The service side. */
    abstract class Stub extends Binder implements OpenDeviceIdentifierService {
        /**
         * Codes go by method order: getOaid first, then isOaidTrackLimited. The service must use
         * the same numbering.
         */
        public static final int TRANSACTION_CODE = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_TRACK_LIMITED = TRANSACTION_CODE + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_CODE) {
                data.enforceInterface(DESCRIPTOR);
                String oaid = getOaid();
                reply.writeNoException();
                // The status goes in first, then the value, which is the order the proxy reads
                // them in.
                reply.writeString(oaid);
                return true;
            }
            if (code == TRANSACTION_TRACK_LIMITED) {
                data.enforceInterface(DESCRIPTOR);
                boolean limited = isOaidTrackLimited();
                reply.writeNoException();
                // The flag travels as an int: 1 when limited, 0 otherwise.
                reply.writeInt(limited ? 1 : 0);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /** The client side over a binder from another process. */
        public static class Proxy implements OpenDeviceIdentifierService {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getOaid() throws RemoteException {
                // call hands back the reply still open, and it is recycled here once it has been
                // read.
                Parcel reply = call(TRANSACTION_CODE);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean isOaidTrackLimited() throws RemoteException {
                Parcel reply = call(TRANSACTION_TRACK_LIMITED);
                try {
                    // Any nonzero int counts as limited.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            /**
             * On success the caller owns the reply and must recycle it. On failure the reply is
             * recycled here before the exception is rethrown. data is always recycled.
             */
            private Parcel call(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
