/*
 * Start step with lifecycle state 4, the highest of the steps here; dispatching calls onStart on
 * the holder's delegate, not on the argument passed in.
 */
package com.google.android.gms.dynamic;

final class OnStartDelegate implements LifecycleDelegate {
    final FragmentHolder fragmentHolder;

    OnStartDelegate(FragmentHolder fragmentHolder) {
        this.fragmentHolder = fragmentHolder;
    }

    @Override // com.google.android.gms.dynamic.LifecycleDelegate
    public final int getState() {
        return 4;
    }

    @Override // com.google.android.gms.dynamic.LifecycleDelegate
    public final void dispatch(FragmentDelegate delegate) {
        FragmentHolder.getDelegate(this.fragmentHolder).onStart();
    }
}
