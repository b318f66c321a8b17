// Stand-in for play-services-basement's lifecycle delegate: the object that a fragment's lifecycle steps are handed to.
package com.google.android.gms.dynamic;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface FragmentDelegate {
    void onInflate(Activity activity, Bundle attrs, Bundle savedInstanceState);

    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void onStart();
}
