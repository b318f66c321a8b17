/*
 * Callback that is handed a fragment delegate of type T through onCreated.
 */
package com.google.android.gms.dynamic;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface OnDelegateCreatedListener<T extends FragmentDelegate> {
    @KeepForSdk
    void onCreated(@NonNull T t);
}
