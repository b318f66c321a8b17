/*
 * Holds an activity and two bundles and passes them to onInflate on the holder's delegate; its
 * lifecycle state is 0, the lowest of the steps here.
 */
package com.google.android.gms.dynamic;

import android.app.Activity;
import android.os.Bundle;

final class OnInflateDelegate implements LifecycleDelegate {
    final FragmentHolder fragmentHolder;
    final Activity activity;
    final Bundle bundle;
    final Bundle savedState;

    OnInflateDelegate(FragmentHolder fragmentHolder, Activity activity, Bundle bundle, Bundle bundle2) {
        this.fragmentHolder = fragmentHolder;
        this.activity = activity;
        this.bundle = bundle;
        this.savedState = bundle2;
    }

    @Override // com.google.android.gms.dynamic.LifecycleDelegate
    public final int getState() {
        return 0;
    }

    @Override // com.google.android.gms.dynamic.LifecycleDelegate
    public final void dispatch(FragmentDelegate delegate) {
        // The dispatch argument is ignored; the delegate is whatever the holder returns when this
        // runs.
        FragmentHolder.getDelegate(this.fragmentHolder).onInflate(this.activity, this.bundle, this.savedState);
    }
}
