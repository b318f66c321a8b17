/*
 * Wraps the common title bar layout in typed view fields. Both inflate overloads build the layout
 * without attaching it, optionally add it to a parent, then pass the root to bind. bind looks up
 * every required child by id in a fixed order and throws a NullPointerException naming the first
 * id it cannot find. The root must be a ConstraintLayout, and it fills both rootView and clRoot.
 */
package android.mivaro.module.databinding;

import android.mivaro.module.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCommonTitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCenterTitle;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvCenterSubtitle;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewStatusBar;

  /**
   * Private, so instances come only from bind after every child has been found, which is what lets
   * each field be marked non-null.
   */
  private LayoutCommonTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCenterTitle, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull TextView tvCenterSubtitle,
      @NonNull TextView tvCenterTitle, @NonNull TextView tvRight, @NonNull TextView tvTitle,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.clCenterTitle = clCenterTitle;
    this.clRoot = clRoot;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvCenterSubtitle = tvCenterSubtitle;
    this.tvCenterTitle = tvCenterTitle;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params and adding
    // is done by hand below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_common_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonTitleViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each id is assigned before its lookup, so after a break id holds exactly the id whose search
    // returned null.
    missingId: {
      id = R.id.cl_center_title;
      ConstraintLayout clCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (clCenterTitle == null) {
        break missingId;
      }

      // clRoot is the root view itself rather than a child lookup, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException, after cl_center_title has already
      // been found.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_center_subtitle;
      TextView tvCenterSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The same root is cast again for rootView, so getRoot() and clRoot return one object.
      return new LayoutCommonTitleViewBinding((ConstraintLayout) rootView, clCenterTitle, clRoot,
          ivLeft, ivRight, tvCenterSubtitle, tvCenterTitle, tvRight, tvTitle, viewStatusBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example ending in
    // id/iv_left, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
