/*
 * Binds the views of the QR device scan layout to typed final fields. inflate builds the layout
 * and passes its root to bind. bind can also be called on a root that is already inflated. It
 * looks up the seven required child views by id in a fixed order, then either builds the binding
 * or throws for the first view it can't find, so a caller never holds a partly filled binding.
 */
package com.mivaro.smartlife.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.connect.R;

public final class ActivityQrDeviceScanBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot. It is typed as ConstraintLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvWhereQrcode;

  @NonNull
  public final View statusBarView;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private ActivityQrDeviceScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull Guideline guideline,
      @NonNull ImageView ivLeft, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView tvCenterTitle, @NonNull TextView tvWhereQrcode,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.guideline = guideline;
    this.ivLeft = ivLeft;
    this.titleLayout = titleLayout;
    this.tvCenterTitle = tvCenterTitle;
    this.tvWhereQrcode = tvWhereQrcode;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so its root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root rather than the parent,
    // and the parent, if given, only supplies layout params. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_qr_device_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrDeviceScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if iv_left is absent, id holds R.id.iv_left when the break fires, and that is the
    // view the exception names.
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_where_qrcode;
      TextView tvWhereQrcode = ViewBindings.findChildViewById(rootView, id);
      if (tvWhereQrcode == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityQrDeviceScanBinding((ConstraintLayout) rootView, fragmentContainer,
          guideline, ivLeft, titleLayout, tvCenterTitle, tvWhereQrcode, statusBarView);
    }
    // Turns the numeric id into its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
