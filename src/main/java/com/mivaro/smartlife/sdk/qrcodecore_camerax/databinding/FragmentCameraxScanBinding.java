/*
 * Inflates the camera scan layout and finds its overlay, preview and text views by ID. It keeps
 * them in final fields, so callers reach them without further lookups. Both inflate overloads end
 * in bind, which either returns a complete binding or throws.
 */
package com.mivaro.smartlife.sdk.qrcodecore_camerax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.sdk.qrcodecore_camerax.R;
import com.mivaro.tools.step.qrcodecore.ui.cameraX.overlay.GraphicOverlay;

/**
 * View binding for fragment_camerax_scan, generated during the build.
 */
public final class FragmentCameraxScanBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and it holds the same view as container, because bind passes the
   * root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView tvContent;

  private FragmentCameraxScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull GraphicOverlay graphicOverlay,
      @NonNull PreviewView previewView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.container = container;
    this.graphicOverlay = graphicOverlay;
    this.previewView = previewView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraxScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraxScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and is never attached here; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_camerax_scan, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraxScanBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so that after a failed lookup the exception can
    // name the missing view.
    int id;
    // The loop body runs at most once, and each break on a missing view skips the return and
    // reaches the throw.
    do {
      // The root serves as the container, so the layout's root must be a ConstraintLayout or this
      // cast fails.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.graphic_overlay;

      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
          break ;
      }

      id = R.id.previewView;

      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
          break ;
      }

      id = R.id.tv_content;

      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
          break ;
      }

        return new FragmentCameraxScanBinding((ConstraintLayout) rootView, container, graphicOverlay, previewView, tvContent);
    } while (false);

    // For example, if the preview lookup fails, id still holds R.id.previewView, and the message
    // ends with that resource's full name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
