/*
 * Turns the activity_sleep_help_settings layout into a typed holder of its root LinearLayout and
 * nine child views. Both inflate overloads build the view tree and hand it to bind. bind finds
 * each child by id in a fixed order and passes them all to the private constructor, so a binding
 * only exists once every view has been found. If a lookup comes back null, bind stops at that view
 * and throws a NullPointerException naming its resource id rather than returning a partial
 * binding.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.base.ui.view.Toolbar;
import com.dordetro.health2.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySleepHelpSettingsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
     * than as a plain View.
     */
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

    private ActivitySleepHelpSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llCheckSettingBatteryWhitelist,
            @NonNull LinearLayout llGuideSettings, @NonNull LinearLayout llRestScreen,
            @NonNull LinearLayout llSettingBgRunning, @NonNull Toolbar toolBar,
            @NonNull TextView tvRestScreen, @NonNull TextView tvSettingBatteryWhitelist,
            @NonNull TextView tvSettingBgRunning, @NonNull TextView tvStepReference) {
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
    public static ActivitySleepHelpSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no container, so the inflated root takes no layout params from a parent and is
        // left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySleepHelpSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because with attachment it would return the
        // container instead of the inflated layout; here root stays the LinearLayout that bind
        // expects, and the container only shapes its layout params.
        View root = inflater.inflate(R.layout.activity_sleep_help_settings, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySleepHelpSettingsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Breaking out of this block skips the constructor call. The first null lookup ends the
        // search, so views later in the sequence are never checked.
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

            // Example: if ll_check_setting_battery_whitelist and ll_guide_settings are found but
            // this view is not, id still equals R.id.ll__rest_screen at the break, and the
            // exception message carries that resource's name.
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

            // The cast assumes the layout's root element is a LinearLayout. Any other root type
            // fails here with a ClassCastException, even when all nine children were found.
            return new ActivitySleepHelpSettingsBinding((LinearLayout) rootView,
                    llCheckSettingBatteryWhitelist, llGuideSettings, llRestScreen,
                    llSettingBgRunning, toolBar, tvRestScreen, tvSettingBatteryWhitelist,
                    tvSettingBgRunning, tvStepReference);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message identifies the view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
