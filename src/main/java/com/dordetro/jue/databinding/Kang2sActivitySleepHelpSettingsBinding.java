/*
 * Gives typed access to the views of the kang2s_activity_sleep_help_settings layout: a
 * LinearLayout root holding four LinearLayout rows, a Toolbar and four TextViews. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up all nine child views by id
 * and only then calls the private constructor, so every field of a returned instance is non-null.
 * If an id is absent, bind stops at the first missing one and throws a NullPointerException naming
 * that resource rather than returning a partly filled object.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.Toolbar;
import com.dordetro.health2.R;

/**
 * Every field is final and set once by the constructor, so one instance always refers to the views
 * found by a single bind call.
 */
public final class Kang2sActivitySleepHelpSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCheckSettingBatteryWhitelist;

  @NonNull
  public final LinearLayout llGuideSettings;

  @NonNull
  public final LinearLayout llRestScreen;

  @NonNull
  public final LinearLayout llSettingBgRunning;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvRestScreen;

  @NonNull
  public final TextView tvSettingBatteryWhitelist;

  @NonNull
  public final TextView tvSettingBgRunning;

  @NonNull
  public final TextView tvStepReference;

  /**
   * Private, so instances come only from bind, which passes a view for every argument only after
   * all nine were found.
   */
  private Kang2sActivitySleepHelpSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCheckSettingBatteryWhitelist, @NonNull LinearLayout llGuideSettings,
      @NonNull LinearLayout llRestScreen, @NonNull LinearLayout llSettingBgRunning,
      @NonNull Toolbar toolBar, @NonNull TextView tvRestScreen,
      @NonNull TextView tvSettingBatteryWhitelist, @NonNull TextView tvSettingBgRunning,
      @NonNull TextView tvStepReference) {
    this.rootView = rootView;
    this.llCheckSettingBatteryWhitelist = llCheckSettingBatteryWhitelist;
    this.llGuideSettings = llGuideSettings;
    this.llRestScreen = llRestScreen;
    this.llSettingBgRunning = llSettingBgRunning;
    this.toolBar = toolBar;
    this.tvRestScreen = tvRestScreen;
    this.tvSettingBatteryWhitelist = tvSettingBatteryWhitelist;
    this.tvSettingBgRunning = tvSettingBgRunning;
    this.tvStepReference = tvStepReference;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Kang2sActivitySleepHelpSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes get no container to resolve
    // against, and the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Kang2sActivitySleepHelpSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without adding it, so the root is added in one place only, just below.
    View root = inflater.inflate(R.layout.kang2s_activity_sleep_help_settings, parent, false);
    // A true attachToParent needs a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Kang2sActivitySleepHelpSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break leaves this labelled block as soon as a lookup returns null, which skips the
    // constructor and falls through to the throw below with id still holding the failing resource.
    missingId: {
      id = R.id.ll_check_setting_battery_whitelist;
      LinearLayout llCheckSettingBatteryWhitelist = rootView.findViewById(id);
      if (llCheckSettingBatteryWhitelist == null) {
        break missingId;
      }

      id = R.id.ll_guide_settings;
      LinearLayout llGuideSettings = rootView.findViewById(id);
      if (llGuideSettings == null) {
        break missingId;
      }

      id = R.id.ll__rest_screen;
      LinearLayout llRestScreen = rootView.findViewById(id);
      if (llRestScreen == null) {
        break missingId;
      }

      id = R.id.ll_setting_bg_running;
      LinearLayout llSettingBgRunning = rootView.findViewById(id);
      if (llSettingBgRunning == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_rest_screen;
      TextView tvRestScreen = rootView.findViewById(id);
      if (tvRestScreen == null) {
        break missingId;
      }

      id = R.id.tv_setting_battery_whitelist;
      TextView tvSettingBatteryWhitelist = rootView.findViewById(id);
      if (tvSettingBatteryWhitelist == null) {
        break missingId;
      }

      id = R.id.tv_setting_bg_running;
      TextView tvSettingBgRunning = rootView.findViewById(id);
      if (tvSettingBgRunning == null) {
        break missingId;
      }

      id = R.id.tv_step_reference;
      TextView tvStepReference = rootView.findViewById(id);
      if (tvStepReference == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new Kang2sActivitySleepHelpSettingsBinding((LinearLayout) rootView,
          llCheckSettingBatteryWhitelist, llGuideSettings, llRestScreen, llSettingBgRunning,
          toolBar, tvRestScreen, tvSettingBatteryWhitelist, tvSettingBgRunning, tvStepReference);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing
    // tv_step_reference view gives a message ending in id/tv_step_reference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
