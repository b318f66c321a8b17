/*
 * Binds the password-change screen's layout to typed view references. inflate builds the
 * activity_modify_password view tree and hands its root to bind. bind looks up the confirm button,
 * three input fields, back image and status-bar view by id and stores them in final fields. A
 * binding is only constructed once all six lookups succeed, so callers can use every public field
 * without null checks. If a view is missing, bind instead ends with a NullPointerException that
 * names that view's resource.
 */
package com.mivaro.smartlife.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.account.R;
import com.mivaro.smartlife.account.view.InputTextField;

public final class ActivityModifyPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final InputTextField fieldConfirmPassword;

  @NonNull
  public final InputTextField fieldNewPassword;

  @NonNull
  public final InputTextField fieldPassword;

  @NonNull
  public final AppCompatImageView tvBack;

  @NonNull
  public final View viewStatusBar;

  private ActivityModifyPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull InputTextField fieldConfirmPassword,
      @NonNull InputTextField fieldNewPassword, @NonNull InputTextField fieldPassword,
      @NonNull AppCompatImageView tvBack, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.fieldConfirmPassword = fieldConfirmPassword;
    this.fieldNewPassword = fieldNewPassword;
    this.fieldPassword = fieldPassword;
    this.tvBack = tvBack;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive the root's layout params from, and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching
    // happens in the next step, and when attachToParent is true parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_modify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The checks run top to bottom, and the first null breaks out of the labelled block, so later
    // views are never searched and the constructor is skipped.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.field_confirm_password;
      InputTextField fieldConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (fieldConfirmPassword == null) {
        break missingId;
      }

      id = R.id.field_new_password;
      InputTextField fieldNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (fieldNewPassword == null) {
        break missingId;
      }

      id = R.id.field_password;
      InputTextField fieldPassword = ViewBindings.findChildViewById(rootView, id);
      if (fieldPassword == null) {
        break missingId;
      }

      id = R.id.tv_back;
      AppCompatImageView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child view was found.
      return new ActivityModifyPasswordBinding((LinearLayout) rootView, btnConfirm,
          fieldConfirmPassword, fieldNewPassword, fieldPassword, tvBack, viewStatusBar);
    }
    // Only the first missing view is reported, because id still holds the lookup that broke out.
    // For example, if btn_confirm and field_confirm_password are found but field_new_password is
    // not, the message ends with that id's full resource name in package:id/field_new_password
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
