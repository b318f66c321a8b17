/*
 * Binds the save button, close icon, radio group and four radio buttons of the dialog_envi_switch
 * layout to typed public fields. Each inflate overload inflates the layout and passes its root to
 * bind. bind finds each child by id in a fixed order and builds the binding only when all seven
 * are present. Otherwise it throws a NullPointerException naming the first id that is missing. The
 * binding holds the group and its buttons as separate fields; the shown code does not link them.
 */
package android.dreame.module.databinding;

import android.dreame.module.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogEnviSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadioButton rbDev;

  @NonNull
  public final RadioButton rbPre;

  @NonNull
  public final RadioButton rbPro;

  @NonNull
  public final RadioButton rbUat;

  @NonNull
  public final RadioGroup rgEnvi;

  private DialogEnviSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull ImageView ivClose, @NonNull RadioButton rbDev, @NonNull RadioButton rbPre,
      @NonNull RadioButton rbPro, @NonNull RadioButton rbUat, @NonNull RadioGroup rgEnvi) {
    this.rootLayout = rootView;
    this.btnSave = btnSave;
    this.ivClose = ivClose;
    this.rbDev = rbDev;
    this.rbPre = rbPre;
    this.rbPro = rbPro;
    this.rbUat = rbUat;
    this.rgEnvi = rgEnvi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogEnviSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnviSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params; it is added only
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_envi_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnviSwitchBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Lookups run in field order. If rb_pre and rg_envi are both missing, the break happens at
    // rb_pre and rg_envi is never looked up, so only rb_pre appears in the message.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rb_dev;
      RadioButton rbDev = ViewBindings.findChildViewById(rootView, id);
      if (rbDev == null) {
        break missingId;
      }

      id = R.id.rb_pre;
      RadioButton rbPre = ViewBindings.findChildViewById(rootView, id);
      if (rbPre == null) {
        break missingId;
      }

      id = R.id.rb_pro;
      RadioButton rbPro = ViewBindings.findChildViewById(rootView, id);
      if (rbPro == null) {
        break missingId;
      }

      id = R.id.rb_uat;
      RadioButton rbUat = ViewBindings.findChildViewById(rootView, id);
      if (rbUat == null) {
        break missingId;
      }

      // A layout that has all four buttons but no rg_envi fails only here, after six successful
      // lookups.
      id = R.id.rg_envi;
      RadioGroup rgEnvi = ViewBindings.findChildViewById(rootView, id);
      if (rgEnvi == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new DialogEnviSwitchBinding((ConstraintLayout) rootView, btnSave, ivClose, rbDev, rbPre,
          rbPro, rbUat, rgEnvi);
    }
    // The id left in id from the failed step is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
