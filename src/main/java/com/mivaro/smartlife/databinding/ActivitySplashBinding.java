/*
 * Binds the splash layout's views to typed final fields: two image views, a skip area, a Lottie
 * animation view, a media background, an ExoPlayer styled player view and a default background.
 * inflate builds the layout and hands its root to bind. bind finds each of the seven children by
 * id, in the order the fields are declared, and throws on the first one it can't find.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mivaro.smartlife.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Returned through getRoot. It holds the layout root after bind casts it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMivaro;

  @NonNull
  public final ImageView ivSplashMivaro;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final RelativeLayout rlMediaBg;

  @NonNull
  public final StyledPlayerView videoView;

  @NonNull
  public final LinearLayout viewDefaultBg;

  /**
   * Private, so instances come only from bind, once all seven lookups have succeeded.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMivaro,
      @NonNull ImageView ivSplashMivaro, @NonNull LinearLayout llSkip,
      @NonNull LottieAnimationView lottieView, @NonNull RelativeLayout rlMediaBg,
      @NonNull StyledPlayerView videoView, @NonNull LinearLayout viewDefaultBg) {
    this.rootView = rootView;
    this.ivMivaro = ivMivaro;
    this.ivSplashMivaro = ivSplashMivaro;
    this.llSkip = llSkip;
    this.lottieView = lottieView;
    this.rlMediaBg = rlMediaBg;
    this.videoView = videoView;
    this.viewDefaultBg = viewDefaultBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent. The
    // parent, when given, supplies layout params and is attached to by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: with ll_skip missing, the first two lookups pass, id becomes R.id.ll_skip, and
    // control jumps past the return to the throw.
    missingId: {
      id = R.id.iv_mivaro;
      ImageView ivMivaro = ViewBindings.findChildViewById(rootView, id);
      if (ivMivaro == null) {
        break missingId;
      }

      id = R.id.iv_splash_mivaro;
      ImageView ivSplashMivaro = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashMivaro == null) {
        break missingId;
      }

      id = R.id.ll_skip;
      LinearLayout llSkip = ViewBindings.findChildViewById(rootView, id);
      if (llSkip == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.rl_media_bg;
      RelativeLayout rlMediaBg = ViewBindings.findChildViewById(rootView, id);
      if (rlMediaBg == null) {
        break missingId;
      }

      id = R.id.video_view;
      StyledPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_default_bg;
      LinearLayout viewDefaultBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDefaultBg == null) {
        break missingId;
      }

      // Needs the root to be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivitySplashBinding((RelativeLayout) rootView, ivMivaro, ivSplashMivaro, llSkip,
          lottieView, rlMediaBg, videoView, viewDefaultBg);
    }
    // The resource name, not the raw int, goes into the message of the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
