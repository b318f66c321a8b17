/*
 * Binder interface identified by the descriptor com.google.android.gms.dynamic.IObjectWrapper;
 * Stub turns a raw IBinder into an ObjectWrapper.
 */
package com.google.android.gms.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.common.BinderBase;

public interface ObjectWrapper extends IInterface {

    abstract class Stub extends BinderBase implements ObjectWrapper {
        @NonNull
        public static ObjectWrapper asInterface(@NonNull IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (iInterfaceQueryLocalInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) iInterfaceQueryLocalInterface;
            }
            return new ObjectWrapperProxy(iBinder);
        }

        public Stub() {
            // This descriptor must stay identical to the one asInterface queries for a local
            // binder to be returned directly.
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }
    }
}
