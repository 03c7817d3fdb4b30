/*
 * Holds typed references to the views of the fragment_start layout, so callers avoid repeated
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind looks up
 * fourteen child views by ID in a fixed order and passes them, with the root, to the private
 * constructor. bind can also be called directly on a tree inflated elsewhere. Every reference is
 * final and set once. If any required ID is absent, bind throws rather than returning a binding
 * with null fields.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.chart.MoveLineChartView;
import com.dordetro.health2.R;
import com.dordetro.jue.ui.sleep.views.wheelview.widget.WheelView;

/**
 * 睡眠的page
 */
public final class FragmentStartBinding implements ViewBinding {
    /**
     * Root of the inflated tree, reachable only through getRoot. Its type matches the cast in
     * bind, so the layout's top element must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnStart;

    @NonNull
    public final ConstraintLayout clConnect;

    @NonNull
    public final ConstraintLayout clSleepHelping;

    @NonNull
    public final FrameLayout flConnect;

    @NonNull
    public final ImageView ivConnectStatus;

    @NonNull
    public final ImageView ivSleepAid;

    @NonNull
    public final ImageView ivSleepBg;

    @NonNull
    public final MoveLineChartView lineChart;

    @NonNull
    public final LinearLayout llSleepSound;

    @NonNull
    public final TextView switchSoundWave;

    @NonNull
    public final TextView tvLineChartWarn;

    /**
     * Typed as plain View, so only View-level methods are available on it without a cast.
     */
    @NonNull
    public final View vLine;

    @NonNull
    public final WheelView wheelViewMode;

    @NonNull
    public final WheelView wheelViewType;

    /**
     * Private, so instances come only from bind, after every argument has been found non-null.
     */
    private FragmentStartBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView btnStart,
            @NonNull ConstraintLayout clConnect,
            @NonNull ConstraintLayout clSleepHelping,
            @NonNull FrameLayout flConnect,
            @NonNull ImageView ivConnectStatus,
            @NonNull ImageView ivSleepAid,
            @NonNull ImageView ivSleepBg,
            @NonNull MoveLineChartView lineChart,
            @NonNull LinearLayout llSleepSound,
            @NonNull TextView switchSoundWave,
            @NonNull TextView tvLineChartWarn,
            @NonNull View vLine,
            @NonNull WheelView wheelViewMode,
            @NonNull WheelView wheelViewType
    ) {
        this.rootView = rootView;
        this.btnStart = btnStart;
        this.clConnect = clConnect;
        this.clSleepHelping = clSleepHelping;
        this.flConnect = flConnect;
        this.ivConnectStatus = ivConnectStatus;
        this.ivSleepAid = ivSleepAid;
        this.ivSleepBg = ivSleepBg;
        this.lineChart = lineChart;
        this.llSleepSound = llSleepSound;
        this.switchSoundWave = switchSoundWave;
        this.tvLineChartWarn = tvLineChartWarn;
        this.vLine = vLine;
        this.wheelViewMode = wheelViewMode;
        this.wheelViewType = wheelViewType;
    }

    /**
     * Returns the same ConstraintLayout instance on every call. The return type is narrowed from
     * the ViewBinding interface, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment. The root's layout params are therefore not
     * resolved against any container; use the three-argument form when the container is known.
     */
    @NonNull
    public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced directly to
     * add the root.
     */
    @NonNull
    public static FragmentStartBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Always passes false for attachment, so inflate returns the layout's own top view rather
        // than the parent. The parent, if given, still supplies the layout params for that top
        // view.
        View root = inflater.inflate(R.layout.fragment_start, parent, false);
        // Attaching by hand after inflation keeps root pointing at the layout's top view, which is
        // the view bind needs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any tree whose root is the fragment_start top view, including one inflated by a
     * Fragment. findViewById searches rootView and all its descendants.
     */
    @NonNull
    public static FragmentStartBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores its ID in id before searching, so a break leaves id naming the first
        // view not found. For example, if btnStart exists but clConnect does not, the message
        // reports clConnect and the remaining twelve lookups never run.
        missingId:
        {
            id = R.id.btnStart;
            TextView btnStart = rootView.findViewById(id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.clConnect;
            ConstraintLayout clConnect = rootView.findViewById(id);
            if (clConnect == null) {
                break missingId;
            }

            id = R.id.clSleepHelping;
            ConstraintLayout clSleepHelping = rootView.findViewById(id);
            if (clSleepHelping == null) {
                break missingId;
            }

            id = R.id.flConnect;
            FrameLayout flConnect = rootView.findViewById(id);
            if (flConnect == null) {
                break missingId;
            }

            id = R.id.ivConnectStatus;
            ImageView ivConnectStatus = rootView.findViewById(id);
            if (ivConnectStatus == null) {
                break missingId;
            }

            id = R.id.ivSleepAid;
            ImageView ivSleepAid = rootView.findViewById(id);
            if (ivSleepAid == null) {
                break missingId;
            }

            id = R.id.ivSleepBg;
            ImageView ivSleepBg = rootView.findViewById(id);
            if (ivSleepBg == null) {
                break missingId;
            }

            id = R.id.lineChart;
            MoveLineChartView lineChart = rootView.findViewById(id);
            if (lineChart == null) {
                break missingId;
            }

            id = R.id.llSleepSound;
            LinearLayout llSleepSound = rootView.findViewById(id);
            if (llSleepSound == null) {
                break missingId;
            }

            id = R.id.switchSoundWave;
            TextView switchSoundWave = rootView.findViewById(id);
            if (switchSoundWave == null) {
                break missingId;
            }

            id = R.id.tvLineChartWarn;
            TextView tvLineChartWarn = rootView.findViewById(id);
            if (tvLineChartWarn == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.wheelViewMode;
            WheelView wheelViewMode = rootView.findViewById(id);
            if (wheelViewMode == null) {
                break missingId;
            }

            id = R.id.wheelViewType;
            WheelView wheelViewType = rootView.findViewById(id);
            if (wheelViewType == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout, even when every
            // child was found.
            return new FragmentStartBinding((ConstraintLayout) rootView, btnStart, clConnect,
                    clSleepHelping, flConnect, ivConnectStatus, ivSleepAid, ivSleepBg, lineChart,
                    llSleepSound, switchSoundWave, tvLineChartWarn, vLine, wheelViewMode,
                    wheelViewType);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
