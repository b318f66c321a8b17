/*
 * A lifecycle step that can be dispatched, paired with an integer marking its place in the
 * lifecycle sequence.
 */
package com.google.android.gms.dynamic;

interface LifecycleDelegate {
    void dispatch(FragmentDelegate delegate);

    int getState();
}
