/*
 * Holds direct references to the views of the settings screen layout, so callers don't repeat
 * lookups. Callers either call inflate, which inflates R.layout.activity_setting and passes the
 * result to bind, or call bind on a view they already have. bind looks up each of the 19 child IDs
 * in a fixed order and stops at the first one that is absent. When all are found, it passes them
 * to the private constructor, so every public field is set once and is never null.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.base.ui.view.CustomSwitchCompat;
import com.app.base.ui.view.Toolbar;
import com.dordetro.health2.R;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, because the constructor is private, and getRoot satisfies
 * ViewBinding.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * This is the exact view given to bind, cast to LinearLayout; it stays private and is exposed
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view whose R.id matches its name; it is assigned once in the
   * constructor and nothing replaces it later.
   */
  @NonNull
  public final FrameLayout flAboutUs;

  @NonNull
  public final FrameLayout flClearCache;

  @NonNull
  public final FrameLayout flFeedback;

  @NonNull
  public final FrameLayout flLogout;

  @NonNull
  public final FrameLayout flPermissionSettings;

  @NonNull
  public final FrameLayout flPhoneBinding;

  @NonNull
  public final FrameLayout flPrivacy;

  @NonNull
  public final FrameLayout flSettingPassword;

  @NonNull
  public final FrameLayout flShareApp;

  @NonNull
  public final FrameLayout flSignOut;

  @NonNull
  public final FrameLayout flUsageGuide;

  /**
   * findViewById is generic, so if the view under this ID is not a CustomSwitchCompat, the
   * assignment in bind throws ClassCastException rather than reporting a missing ID.
   */
  @NonNull
  public final CustomSwitchCompat switchAutoConnect;

  @NonNull
  public final CustomSwitchCompat switchMobileNetwork;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAutoConnect;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvMobileNetwork;

  @NonNull
  public final TextView tvPhoneBinding;

  @NonNull
  public final TextView tvSetPwdStatus;

  /**
   * Does no checking of its own; bind has already proved every argument non-null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAboutUs,
      @NonNull FrameLayout flClearCache, @NonNull FrameLayout flFeedback,
      @NonNull FrameLayout flLogout, @NonNull FrameLayout flPermissionSettings,
      @NonNull FrameLayout flPhoneBinding, @NonNull FrameLayout flPrivacy,
      @NonNull FrameLayout flSettingPassword, @NonNull FrameLayout flShareApp,
      @NonNull FrameLayout flSignOut, @NonNull FrameLayout flUsageGuide,
      @NonNull CustomSwitchCompat switchAutoConnect, @NonNull CustomSwitchCompat switchMobileNetwork,
      @NonNull Toolbar toolbar, @NonNull TextView tvAutoConnect, @NonNull TextView tvCacheSize,
      @NonNull TextView tvMobileNetwork, @NonNull TextView tvPhoneBinding,
      @NonNull TextView tvSetPwdStatus) {
    this.rootView = rootView;
    this.flAboutUs = flAboutUs;
    this.flClearCache = flClearCache;
    this.flFeedback = flFeedback;
    this.flLogout = flLogout;
    this.flPermissionSettings = flPermissionSettings;
    this.flPhoneBinding = flPhoneBinding;
    this.flPrivacy = flPrivacy;
    this.flSettingPassword = flSettingPassword;
    this.flShareApp = flShareApp;
    this.flSignOut = flSignOut;
    this.flUsageGuide = flUsageGuide;
    this.switchAutoConnect = switchAutoConnect;
    this.switchMobileNetwork = switchMobileNetwork;
    this.toolbar = toolbar;
    this.tvAutoConnect = tvAutoConnect;
    this.tvCacheSize = tvCacheSize;
    this.tvMobileNetwork = tvMobileNetwork;
    this.tvPhoneBinding = tvPhoneBinding;
    this.tvSetPwdStatus = tvSetPwdStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root element's layout_ attributes, because it has no
   * parent to build layout params from.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching, so the value returned is always the layout's own root and never parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so if bind throws, the root is left inside parent.
    return bind(root);
  }

  /**
   * The view may come from anywhere, but its subtree must contain all 19 IDs and the view itself
   * must be a LinearLayout.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Holds the ID most recently tried, so after a break it names the view that was missing.
    int id;
    // Any break skips the return and falls through to the throw below; the block is left normally
    // only through its return.
    missingId: {
      // The checks run in field order and the first absent ID wins: if both flFeedback and
      // tvCacheSize are absent, the third check breaks and the message names flFeedback.
      id = R.id.flAboutUs;
      FrameLayout flAboutUs = rootView.findViewById(id);
      if (flAboutUs == null) {
        break missingId;
      }

      id = R.id.flClearCache;
      FrameLayout flClearCache = rootView.findViewById(id);
      if (flClearCache == null) {
        break missingId;
      }

      id = R.id.flFeedback;
      FrameLayout flFeedback = rootView.findViewById(id);
      if (flFeedback == null) {
        break missingId;
      }

      id = R.id.flLogout;
      FrameLayout flLogout = rootView.findViewById(id);
      if (flLogout == null) {
        break missingId;
      }

      id = R.id.flPermissionSettings;
      FrameLayout flPermissionSettings = rootView.findViewById(id);
      if (flPermissionSettings == null) {
        break missingId;
      }

      id = R.id.flPhoneBinding;
      FrameLayout flPhoneBinding = rootView.findViewById(id);
      if (flPhoneBinding == null) {
        break missingId;
      }

      id = R.id.flPrivacy;
      FrameLayout flPrivacy = rootView.findViewById(id);
      if (flPrivacy == null) {
        break missingId;
      }

      id = R.id.flSettingPassword;
      FrameLayout flSettingPassword = rootView.findViewById(id);
      if (flSettingPassword == null) {
        break missingId;
      }

      id = R.id.flShareApp;
      FrameLayout flShareApp = rootView.findViewById(id);
      if (flShareApp == null) {
        break missingId;
      }

      id = R.id.flSignOut;
      FrameLayout flSignOut = rootView.findViewById(id);
      if (flSignOut == null) {
        break missingId;
      }

      id = R.id.flUsageGuide;
      FrameLayout flUsageGuide = rootView.findViewById(id);
      if (flUsageGuide == null) {
        break missingId;
      }

      id = R.id.switchAutoConnect;
      CustomSwitchCompat switchAutoConnect = rootView.findViewById(id);
      if (switchAutoConnect == null) {
        break missingId;
      }

      id = R.id.switchMobileNetwork;
      CustomSwitchCompat switchMobileNetwork = rootView.findViewById(id);
      if (switchMobileNetwork == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAutoConnect;
      TextView tvAutoConnect = rootView.findViewById(id);
      if (tvAutoConnect == null) {
        break missingId;
      }

      id = R.id.tvCacheSize;
      TextView tvCacheSize = rootView.findViewById(id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tvMobileNetwork;
      TextView tvMobileNetwork = rootView.findViewById(id);
      if (tvMobileNetwork == null) {
        break missingId;
      }

      id = R.id.tvPhoneBinding;
      TextView tvPhoneBinding = rootView.findViewById(id);
      if (tvPhoneBinding == null) {
        break missingId;
      }

      id = R.id.tvSetPwdStatus;
      TextView tvSetPwdStatus = rootView.findViewById(id);
      if (tvSetPwdStatus == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a non-LinearLayout root that holds
      // every ID fails here with ClassCastException, not with the missing-view exception.
      return new ActivitySettingBinding((LinearLayout) rootView, flAboutUs, flClearCache,
          flFeedback, flLogout, flPermissionSettings, flPhoneBinding, flPrivacy, flSettingPassword,
          flShareApp, flSignOut, flUsageGuide, switchAutoConnect, switchMobileNetwork, toolbar,
          tvAutoConnect, tvCacheSize, tvMobileNetwork, tvPhoneBinding, tvSetPwdStatus);
    }
    // getResourceName returns the full package:type/entry form, and it throws
    // Resources.NotFoundException if the ID is not known to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout mismatch fail at bind time instead of at some later use of a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
