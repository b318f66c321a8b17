/*
 * Turns a binder into an OpenDeviceIdentifierService and reads the identifier and the limit flag
 * in one synchronous pass. A null service gives null instead of a Pair.
 */
package app.oaid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Pair;

import aidl.OpenDeviceIdentifierService;

public final class OpenDeviceIdConverter
    implements ServiceConnector.BinderAdapter<OpenDeviceIdentifierService, Pair<String, Boolean>> {
    @Override
    public OpenDeviceIdentifierService asService(IBinder binder) {
        OpenDeviceIdentifierService service;
        if (binder == null) {
            service = null;
        } else {
            IInterface localInterface =
                binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            // Uses the local object when it lives in this process, and otherwise wraps the binder
            // in a proxy that makes IPC calls.
            service = localInterface instanceof OpenDeviceIdentifierService
                ? (OpenDeviceIdentifierService) localInterface
                : new OpenDeviceIdentifierService.Stub.Proxy(binder);
        }
        return service;
    }
    
    @Override
    public Pair<String, Boolean> execute(OpenDeviceIdentifierService service) throws RemoteException {
        if (service == null) {
            return null;
        }
        // Both are blocking remote calls on the thread running bindAndAwait; a RemoteException
        // reaches ServiceConnector, which then returns null.
        String id = service.getOaid();
        Boolean isLimit = service.isOaidTrackLimited();
        return new Pair<>(id, isLimit);
    }
}
