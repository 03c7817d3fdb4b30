/*
 * Holds the two views of the splash layout: a BannerView and a TextView under a FrameLayout root.
 * inflate inflates R.layout.activity_splash and delegates to bind, which looks up both IDs and
 * throws on the first absent one, naming it. When inflate is called with attachToParent true,
 * parent must be non-null.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.base.ui.view.banner.BannerView;
import com.dordetro.health2.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BannerView bannerGuideBackground;

  @NonNull
  public final TextView btnEnterApp;

  private ActivitySplashBinding(@NonNull FrameLayout rootView,
      @NonNull BannerView bannerGuideBackground, @NonNull TextView btnEnterApp) {
    this.rootView = rootView;
    this.bannerGuideBackground = bannerGuideBackground;
    this.btnEnterApp = btnEnterApp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up bannerGuideBackground first, so if both IDs are absent the message names that one.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerGuideBackground;
      BannerView bannerGuideBackground = rootView.findViewById(id);
      if (bannerGuideBackground == null) {
        break missingId;
      }

      id = R.id.btnEnterApp;
      TextView btnEnterApp = rootView.findViewById(id);
      if (btnEnterApp == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ActivitySplashBinding((FrameLayout) rootView, bannerGuideBackground, btnEnterApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
