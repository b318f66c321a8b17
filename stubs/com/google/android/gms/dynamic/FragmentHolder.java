// Stand-in for play-services-basement's deferred lifecycle helper: runs the tree's lifecycle steps on the delegate, queueing them in order until createDelegate hands the delegate over.
package com.google.android.gms.dynamic;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.util.ArrayDeque;

public abstract class FragmentHolder<T extends FragmentDelegate> {
    private T delegate;
    private final ArrayDeque<LifecycleDelegate> pending = new ArrayDeque<>();

    static FragmentDelegate getDelegate(FragmentHolder<?> holder) {
        return holder.delegate;
    }

    /** Makes the delegate, now or later, and hands it to the listener. */
    protected abstract void createDelegate(OnDelegateCreatedListener<T> listener);

    private void run(LifecycleDelegate step) {
        if (delegate != null) {
            step.dispatch(delegate);
            return;
        }
        pending.add(step);
        if (pending.size() == 1) {
            createDelegate(created -> {
                delegate = created;
                while (!pending.isEmpty()) {
                    pending.poll().dispatch(created);
                }
            });
        }
    }

    public void onInflate(Activity activity, Bundle attrs, Bundle savedInstanceState) {
        run(new OnInflateDelegate(this, activity, attrs, savedInstanceState));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        run(new OnCreateViewDelegate(this, frame, inflater, container, savedInstanceState));
        return frame;
    }

    public void onStart() {
        run(new OnStartDelegate(this));
    }
}
