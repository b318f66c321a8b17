/*
 * Binds the password-setting screen's layout to typed view references. inflate builds the
 * activity_setting_password view tree and passes its root to bind. bind finds the commit button,
 * two input fields, back image and status-bar view by id. The five lookups run in a fixed order,
 * and any miss aborts construction with a NullPointerException, so a returned binding holds every
 * view non-null.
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

public final class ActivitySettingPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCommit;

  @NonNull
  public final InputTextField fieldConfirmPassword;

  @NonNull
  public final InputTextField fieldPassword;

  @NonNull
  public final AppCompatImageView tvBack;

  @NonNull
  public final View viewStatusBar;

  private ActivitySettingPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCommit, @NonNull InputTextField fieldConfirmPassword,
      @NonNull InputTextField fieldPassword, @NonNull AppCompatImageView tvBack,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.fieldConfirmPassword = fieldConfirmPassword;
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
  public static ActivitySettingPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; when attachToParent is true, parent
    // must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_setting_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null result jumps past the constructor to the error path, and the remaining ids
    // are never looked up.
    missingId: {
      id = R.id.btn_commit;
      AppCompatButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.field_confirm_password;
      InputTextField fieldConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (fieldConfirmPassword == null) {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException after all five
      // lookups have passed.
      return new ActivitySettingPasswordBinding((LinearLayout) rootView, btnCommit,
          fieldConfirmPassword, fieldPassword, tvBack, viewStatusBar);
    }
    // If btn_commit, field_confirm_password and field_password are found but tv_back is not, id
    // equals R.id.tv_back here, and the message names it in package:id/tv_back form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
