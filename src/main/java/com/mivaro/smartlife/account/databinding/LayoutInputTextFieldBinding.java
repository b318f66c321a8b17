/*
 * Binds the input-field row layout to typed view references. inflate builds the
 * layout_input_text_field tree, and bind collects the password toggle, edit text, clear icon, the
 * content, country-code and verification-code groups with their labels, and the underline. The
 * root LinearLayout is itself exposed as llContentWrapper, so getRoot() and that field return the
 * same object. Nine lookups run in a fixed order, and the first missing one aborts with a
 * NullPointerException naming its resource, so a returned binding has no null fields.
 */
package com.mivaro.smartlife.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.account.R;

public final class LayoutInputTextFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView cbPassword;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final AppCompatImageView ivClear;

  /**
   * Always the same object as rootView; it is never looked up by id, so it can never trigger the
   * missing-view error.
   */
  @NonNull
  public final LinearLayout llContentWrapper;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llCountryCode;

  @NonNull
  public final LinearLayout llVerifCode;

  @NonNull
  public final AppCompatTextView tvCountryCode;

  @NonNull
  public final AppCompatTextView tvVerifCode;

  @NonNull
  public final View viewUnderline;

  private LayoutInputTextFieldBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView cbPassword, @NonNull AppCompatEditText etContent,
      @NonNull AppCompatImageView ivClear, @NonNull LinearLayout llContentWrapper,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llCountryCode,
      @NonNull LinearLayout llVerifCode, @NonNull AppCompatTextView tvCountryCode,
      @NonNull AppCompatTextView tvVerifCode, @NonNull View viewUnderline) {
    this.rootView = rootView;
    this.cbPassword = cbPassword;
    this.etContent = etContent;
    this.ivClear = ivClear;
    this.llContentWrapper = llContentWrapper;
    this.llContent = llContent;
    this.llCountryCode = llCountryCode;
    this.llVerifCode = llVerifCode;
    this.tvCountryCode = tvCountryCode;
    this.tvVerifCode = tvVerifCode;
    this.viewUnderline = viewUnderline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached, with no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching is done manually below and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_input_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputTextFieldBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out here and skips all later lookups, so only one missing view
    // is ever reported per call.
    missingId: {
      id = R.id.cb_password;
      CheckedTextView cbPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbPassword == null) {
        break missingId;
      }

      id = R.id.et_content;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // The root serves as the wrapper directly, without an id lookup. The cast runs only after
      // the first three lookups succeed, so a root that is not a LinearLayout and is missing
      // cb_password still yields the NullPointerException rather than a ClassCastException.
      LinearLayout llContentWrapper = (LinearLayout) rootView;

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_country_code;
      LinearLayout llCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (llCountryCode == null) {
        break missingId;
      }

      id = R.id.ll_verif_code;
      LinearLayout llVerifCode = ViewBindings.findChildViewById(rootView, id);
      if (llVerifCode == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      AppCompatTextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_verif_code;
      AppCompatTextView tvVerifCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifCode == null) {
        break missingId;
      }

      id = R.id.view_underline;
      View viewUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderline == null) {
        break missingId;
      }

      // llContentWrapper is passed twice, once as rootView and once as the public field, which
      // keeps getRoot() and llContentWrapper identical.
      return new LayoutInputTextFieldBinding(llContentWrapper, cbPassword, etContent,
          ivClear, llContentWrapper, llContent, llCountryCode, llVerifCode, tvCountryCode,
          tvVerifCode, viewUnderline);
    }
    // If every view up to tv_country_code is found but tv_verif_code is not, id holds
    // R.id.tv_verif_code, and getResourceName turns it into the package:id/tv_verif_code form
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
