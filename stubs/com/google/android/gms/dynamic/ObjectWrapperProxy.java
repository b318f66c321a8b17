// Stand-in for play-services-basement's object-wrapper proxy: an ObjectWrapper over a binder from another process.
package com.google.android.gms.dynamic;

import android.os.IBinder;

final class ObjectWrapperProxy implements ObjectWrapper {
    private final IBinder remote;

    ObjectWrapperProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
