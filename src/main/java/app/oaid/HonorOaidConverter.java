/*
 * Turns a binder into an OaidService and runs two asynchronous requests whose answers land in the
 * listeners of the shared HonorOaidSource. asService returns null for a null binder, the local
 * object when the binder is in the same process, and otherwise a Stub.Proxy. execute must run
 * after binding and before unbinding. It resets both listener latches, sends both requests and
 * waits for the answers, and callers read the listeners rather than the returned value.
 */
package app.oaid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import aidl.OaidService;

/**
 *分析和接收返回的数据
 */

public class HonorOaidConverter
    implements ServiceConnector.BinderAdapter<OaidService, String> {
    @Override
    public OaidService asService(IBinder binder) {
        OaidService service;
        if (binder == null) {
            service = null;
        } else {
            // queryLocalInterface yields an object only when the descriptor matches an
            // implementation in this process.
            IInterface localInterface =
                binder.queryLocalInterface("com.hihonor.cloudservice.oaid.IOAIDService");
            service = localInterface instanceof OaidService
                ? (OaidService) localInterface
                : new OaidService.Stub.Proxy(binder);
        }
        return service;
    }
    
    @Override
    public String execute(OaidService service) throws RemoteException {
        if (service == null) {
            return null;
        }
        // Results arrive asynchronously in the source's listeners: both answers (or 5 s each) are
        // awaited here, before the connection is unbound. The empty string only marks that both
        // requests were sent.
        honorOaidSource.oaidListener.answered = new CountDownLatch(1);
        honorOaidSource.limitListener.answered = new CountDownLatch(1);
        service.requestOaid(honorOaidSource.oaidListener);
        service.requestLimitState(honorOaidSource.limitListener);
        try {
            // The waits run one after the other, so the worst case is about ten seconds.
            honorOaidSource.oaidListener.answered.await(5, TimeUnit.SECONDS);
            honorOaidSource.limitListener.answered.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see the interruption.
            Thread.currentThread().interrupt();
        }
        return "";
    }
    
    public final HonorOaidSource honorOaidSource;
    
    public HonorOaidConverter(HonorOaidSource oaidSource) {
        honorOaidSource = oaidSource;
    }
}
