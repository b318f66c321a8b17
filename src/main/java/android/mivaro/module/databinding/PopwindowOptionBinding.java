/*
 * Binds the option popup layout, whose LinearLayout root holds a title and two option text views,
 * to typed fields. inflate always inflates detached, adds the view itself when asked, then calls
 * bind. bind finds the three children by id and throws a NullPointerException naming the first one
 * absent, so a constructed binding never holds a null view.
 */
package android.mivaro.module.databinding;

import android.mivaro.module.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopwindowOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPopwindowOptionOne;

  @NonNull
  public final TextView tvPopwindowOptionTitle;

  @NonNull
  public final TextView tvPopwindowOptionTwo;

  private PopwindowOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPopwindowOptionOne, @NonNull TextView tvPopwindowOptionTitle,
      @NonNull TextView tvPopwindowOptionTwo) {
    this.rootView = rootView;
    this.tvPopwindowOptionOne = tvPopwindowOptionOne;
    this.tvPopwindowOptionTitle = tvPopwindowOptionTitle;
    this.tvPopwindowOptionTwo = tvPopwindowOptionTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than passed to the inflater; a true flag
    // with a null parent fails at that call.
    View root = inflater.inflate(R.layout.popwindow_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run option one, title, option two; if several are missing, only the first in this
      // order is reported.
      id = R.id.tv_popwindow_option_one;
      TextView tvPopwindowOptionOne = ViewBindings.findChildViewById(rootView, id);
      if (tvPopwindowOptionOne == null) {
        break missingId;
      }

      id = R.id.tv_popwindow_option_title;
      TextView tvPopwindowOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopwindowOptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_popwindow_option_two;
      TextView tvPopwindowOptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvPopwindowOptionTwo == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException instead of the
      // missing-view error.
      return new PopwindowOptionBinding((LinearLayout) rootView, tvPopwindowOptionOne,
          tvPopwindowOptionTitle, tvPopwindowOptionTwo);
    }
    // Reached only through a break, with id still holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
