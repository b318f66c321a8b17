/*
 * Groups one int flag and two string keys, an intent action and an extra name, as shared
 * constants.
 */
package app.plus.constants;

import androidx.annotation.NonNull;

import annotations.PublicApi;

@PublicApi
public interface PlusIntentConstants {
    /**
     * Interface fields are implicitly public, static and final, so the explicit modifiers here
     * change nothing.
     */
    @PublicApi
    static final int MANAGE_APPS_FLAGS = 0x0002;

    @PublicApi
    @NonNull
    static final String ACTION_MANAGE_APPS = "com.google.android.gms.plus.action.MANAGE_APPS";

    @PublicApi
    @NonNull
    static final String EXTRA_PRESELECTED_FILTER = "com.google.android.gms.extras.PRESELECTED_FILTER";
}
