package com.google.android.gms.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamicTest {

    /**
     * Records each lifecycle call, so the test can check which steps reached the delegate and in
     * what order.
     */
    static class Delegate implements FragmentDelegate {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onInflate(Activity activity, Bundle attrs, Bundle savedInstanceState) {
            calls.add("inflate");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            calls.add("createView");
            return new TextView(inflater.getContext());
        }

        @Override
        public void onStart() {
            calls.add("start");
        }
    }

    @Test
    public void stepsWaitForTheDelegateThenRunInOrder() {
        Delegate delegate = new Delegate();
        List<OnDelegateCreatedListener<Delegate>> waiting = new ArrayList<>();
        // createDelegate only stores the listener. The delegate exists only once the test calls
        // onCreated, so the steps before that must wait in a queue.
        FragmentHolder<Delegate> holder = new FragmentHolder<Delegate>() {
            @Override
            protected void createDelegate(OnDelegateCreatedListener<Delegate> listener) {
                waiting.add(listener);
            }
        };
        Context context = ApplicationProvider.getApplicationContext();
        holder.onInflate(null, null, null);
        // Before the delegate exists, onCreateView returns an empty FrameLayout. The delegate's
        // own view is added into it once the delegate arrives.
        FrameLayout frame = (FrameLayout) holder.onCreateView(LayoutInflater.from(context), null, null);
        assertTrue(delegate.calls.isEmpty());

        // Delivering the delegate replays the waiting steps in the order they were called.
        waiting.get(0).onCreated(delegate);
        assertEquals("[inflate, createView]", delegate.calls.toString());
        assertTrue(frame.getChildAt(0) instanceof TextView);
        // With the delegate present, onStart reaches it at once instead of being queued.
        holder.onStart();
        assertEquals("[inflate, createView, start]", delegate.calls.toString());
        // createDelegate is asked for only once, although several steps waited for it.
        assertEquals(1, waiting.size());
    }
}
