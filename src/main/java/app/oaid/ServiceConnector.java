/*
 * Binds to a service, blocks the caller until a connection callback fires, runs the adapter's
 * execute on the converted service, and unbinds. BoundConnection converts the binder in
 * onServiceConnected, and each of its four callbacks releases the latch it shares with the
 * connector. bindAndAwait must not run on the main thread, because the binding callbacks are
 * delivered there and the await would never return.
 */
package app.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

/**
 *服务连接器
 */

public final class ServiceConnector<SERVICE, RESULT> {
    
    public final BinderAdapter<SERVICE, RESULT> adapter;
    
    public final Context context;
    
    /**
     * Count of one, released by the first connect, disconnect, null-binding or binding-died
     * callback. Once it reaches zero, a second bindAndAwait would not wait.
     */
    public final CountDownLatch latch;
    
    public final Intent intent;
    
    public ServiceConnector(Context context, Intent intent,
                            BinderAdapter<SERVICE, RESULT> adapter) {
        this.context = context;
        this.intent = intent;
        this.adapter = adapter;
        this.latch = new CountDownLatch(1);
    }
    
    public RESULT bindAndAwait() {
        BoundConnection boundConnection = null;
        try {
            BoundConnection connection = new BoundConnection(latch, adapter);
            
            // BIND_AUTO_CREATE starts the service if it is not running.
            final boolean bound =
                context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (!bound) {
                // No callback will come after a failed bind, so returning here avoids waiting
                // forever; boundConnection is still null, so finally skips unbinding.
                return null;
            }
            
            // From here on the connection is unbound when done, also if the wait is interrupted.
            boundConnection = connection;
            // The wait has no timeout; only a callback or an interrupt ends it.
            latch.await();
            // service is null if asService threw or another callback released the latch. The
            // adapter must accept null.
            return adapter.execute(boundConnection.service);
            
        } catch (Throwable t) {
            t.getMessage();
            // Any failure, including an interrupt or a RemoteException from execute, gives null.
            return null;
        } finally {
            unbind(boundConnection);
        }
    }
    
    /**
     * Errors from unbindService are swallowed, so cleanup never throws out of bindAndAwait.
     */
    public final void unbind(BoundConnection boundConnection) {
        try {
            if (boundConnection != null) {
                context.unbindService(boundConnection);
            }
        } catch (Throwable e) {
            e.getMessage();
        }
    }
    
    /**
     * asService runs on the callback thread when the connection arrives; execute runs later on the
     * waiting caller's thread.
     */
    public interface BinderAdapter<T, RESULT> {
        T asService(IBinder binder);
        
        RESULT execute(T t) throws RemoteException;
    }
    
    public class BoundConnection implements ServiceConnection {
        
        public final CountDownLatch latch;
        
        public final BinderAdapter<SERVICE, RESULT> adapter;
        
        @Nullable
        public SERVICE service;
        
        public BoundConnection(CountDownLatch latch,
                               BinderAdapter<SERVICE, RESULT> adapter) {
            this.latch = latch;
            this.adapter = adapter;
        }
        
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Objects.toString(name);
            try {
                // If asService throws, service stays null, but finally still releases the latch so
                // the caller does not hang.
                service = adapter.asService(binder);
            } catch (Throwable t) {
                t.getMessage();
            } finally {
                try {
                    latch.countDown();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
        
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Objects.toString(name);
            try {
                latch.countDown();
            } catch (Exception e) {
                e.getMessage();
            }
        }
        
        @Override
        public void onNullBinding(ComponentName name) {
            // The service returned no binder, so the caller proceeds with a null service.
            latch.countDown();
        }
        
        @Override
        public void onBindingDied(ComponentName name) {
            latch.countDown();
        }
    }
    
}
