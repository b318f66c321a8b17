package com.mivaro.sdk.countly;

import android.content.res.Resources;
import android.view.View;

/**
 * Reports a click on a view to the registered EventSink: the page as key, the view's id name as
 * event name.
 */
public final class ClickTracker {

    private ClickTracker() {
    }

    public static void trackClick(String page, View view) {
        EventSink sink = EventSinkRegistry.getInstance().getSink();
        // Nothing is sent without a registered sink or a view.
        if (sink == null || view == null) {
            return;
        }
        String name;
        try {
            // Throws for a view without an id or with one that has no resource name.
            name = view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            // The numeric id, e.g. "-1" for a view with no id.
            name = String.valueOf(view.getId());
        }
        sink.sendEvent(page, name);
    }
}
