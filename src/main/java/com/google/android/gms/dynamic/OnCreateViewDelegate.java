/*
 * Builds the fragment delegate's view from the inflater, parent and saved state captured at
 * construction, and installs it as the only child of a container layout; its lifecycle state is 2.
 */
package com.google.android.gms.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class OnCreateViewDelegate implements LifecycleDelegate {
    final FrameLayout container;
    final FragmentHolder fragmentHolder;
    final LayoutInflater inflater;
    final Bundle savedInstanceState;
    final ViewGroup viewGroup;

    @Override // com.google.android.gms.dynamic.LifecycleDelegate
    public final void dispatch(FragmentDelegate delegate) {
        // Clearing first keeps the container at one child, so dispatching again replaces the
        // earlier view instead of stacking a second one.
        this.container.removeAllViews();
        // The delegate is taken from the holder at call time, not from the dispatch argument.
        this.container.addView(FragmentHolder.getDelegate(this.fragmentHolder).onCreateView(this.inflater, this.viewGroup, this.savedInstanceState));
    }

    OnCreateViewDelegate(FragmentHolder fragmentHolder, FrameLayout frameLayout, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.fragmentHolder = fragmentHolder;
        this.container = frameLayout;
        this.inflater = layoutInflater;
        this.viewGroup = viewGroup;
        this.savedInstanceState = bundle;
    }

    @Override // com.google.android.gms.dynamic.LifecycleDelegate
    public final int getState() {
        return 2;
    }
}
