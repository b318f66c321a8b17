/*
 * Binds the three required children of the common_layout_input_text_field layout to typed public
 * fields. Callers either inflate the layout through an inflate overload or pass an already
 * inflated root to bind. Both paths end in bind, which looks up the children in a fixed order and
 * stops at the first one that is absent.
 */
package android.dreame.module.databinding;

import android.dreame.module.R;
import android.mivaro.module.view.input.LimitEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonLayoutInputTextFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final CheckedTextView cbPassword;

  @NonNull
  public final LimitEditText etContent;

  @NonNull
  public final ImageView ivClear;

  private CommonLayoutInputTextFieldBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView cbPassword, @NonNull LimitEditText etContent,
      @NonNull ImageView ivClear) {
    this.rootLayout = rootView;
    this.cbPassword = cbPassword;
    this.etContent = etContent;
    this.ivClear = ivClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CommonLayoutInputTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutInputTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it without adding the view; the view is added just below instead, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.common_layout_input_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutInputTextFieldBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Lookup order decides which id is reported: if both et_content and iv_clear are absent, id
    // still holds R.id.et_content at the break, so the message names et_content.
    missingId: {
      id = R.id.cb_password;
      CheckedTextView cbPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbPassword == null) {
        break missingId;
      }

      id = R.id.et_content;
      LimitEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new CommonLayoutInputTextFieldBinding((LinearLayout) rootView, cbPassword, etContent,
          ivClear);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
