/*
 * Binds the activity_week_record_detail screen: a LinearLayout root with a ConstraintLayout and a
 * LinearLayout grade section, a NestedScrollView, a SleepAidScoreView, a
 * SlideLineAndPillarChartView, a share icon, a toolbar and eight text views for the weekly
 * figures. inflate produces the view tree without attaching it through the inflater, adds it to a
 * container only on request, and passes it to bind. bind looks up all fifteen child views by id in
 * declaration order and only then calls the private constructor. Code holding a binding can
 * therefore use any field without null checks. The first id that resolves to no view ends the
 * search with a NullPointerException that names it.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.app.base.ui.view.Toolbar;
import com.dordetro.health2.R;
import com.dordetro.jue.ui.sleep.views.SleepAidScoreView;
import com.dordetro.jue.ui.sleep.views.SlideLineAndPillarChartView;

import androidx.viewbinding.ViewBinding;

public final class ActivityWeekRecordDetailBinding implements ViewBinding {
    /**
     * Returned from getRoot typed as LinearLayout. bind fills it by casting the view it was given.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * findViewById searches the whole subtree below the root, so this and the other child fields
     * need not be direct children of the root.
     */
    @NonNull
    public final ConstraintLayout clWeekGradeView;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final LinearLayout llWeekGradeView;

    @NonNull
    public final NestedScrollView nsv;

    @NonNull
    public final SleepAidScoreView sleepAidScoreView;

    @NonNull
    public final SlideLineAndPillarChartView slideWeekChartView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvWeekAvgText;

    @NonNull
    public final TextView tvWeekDayRecordTime;

    @NonNull
    public final TextView tvWeekRecodePecentImg;

    @NonNull
    public final TextView tvWeekRecodeSleepEffect;

    @NonNull
    public final TextView tvWeekRecodeSleepHelp;

    @NonNull
    public final TextView tvWeekRecordSleepGrade;

    @NonNull
    public final TextView tvWeekSleepHour;

    @NonNull
    public final TextView tvWeekSleepRecomend;

    /**
     * Private, so bind is the only way to build a binding. The constructor just stores references
     * and does no checking itself.
     */
    private ActivityWeekRecordDetailBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clWeekGradeView, @NonNull ImageView ivShare,
            @NonNull LinearLayout llWeekGradeView, @NonNull NestedScrollView nsv,
            @NonNull SleepAidScoreView sleepAidScoreView,
            @NonNull SlideLineAndPillarChartView slideWeekChartView, @NonNull Toolbar toolbar,
            @NonNull TextView tvWeekAvgText, @NonNull TextView tvWeekDayRecordTime,
            @NonNull TextView tvWeekRecodePecentImg, @NonNull TextView tvWeekRecodeSleepEffect,
            @NonNull TextView tvWeekRecodeSleepHelp, @NonNull TextView tvWeekRecordSleepGrade,
            @NonNull TextView tvWeekSleepHour, @NonNull TextView tvWeekSleepRecomend) {
        this.rootView = rootView;
        this.clWeekGradeView = clWeekGradeView;
        this.ivShare = ivShare;
        this.llWeekGradeView = llWeekGradeView;
        this.nsv = nsv;
        this.sleepAidScoreView = sleepAidScoreView;
        this.slideWeekChartView = slideWeekChartView;
        this.toolbar = toolbar;
        this.tvWeekAvgText = tvWeekAvgText;
        this.tvWeekDayRecordTime = tvWeekDayRecordTime;
        this.tvWeekRecodePecentImg = tvWeekRecodePecentImg;
        this.tvWeekRecodeSleepEffect = tvWeekRecodeSleepEffect;
        this.tvWeekRecodeSleepHelp = tvWeekRecodeSleepHelp;
        this.tvWeekRecordSleepGrade = tvWeekRecordSleepGrade;
        this.tvWeekSleepHour = tvWeekSleepHour;
        this.tvWeekSleepRecomend = tvWeekSleepRecomend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWeekRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null container means the inflated root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWeekRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always given false, so it returns the inflated LinearLayout rather than
        // the container. Attaching is done by hand below, and bind sees the same root either way.
        View root = inflater.inflate(R.layout.activity_week_record_detail, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWeekRecordDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break anywhere in this block skips the return and lands on the throw below, with id
        // still holding the lookup that failed.
        missingId: {
            id = R.id.clWeekGradeView;
            ConstraintLayout clWeekGradeView = rootView.findViewById(id);
            if (clWeekGradeView == null) {
                break missingId;
            }

            id = R.id.ivShare;
            ImageView ivShare = rootView.findViewById(id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.llWeekGradeView;
            LinearLayout llWeekGradeView = rootView.findViewById(id);
            if (llWeekGradeView == null) {
                break missingId;
            }

            id = R.id.nsv;
            NestedScrollView nsv = rootView.findViewById(id);
            if (nsv == null) {
                break missingId;
            }

            id = R.id.sleepAidScoreView;
            SleepAidScoreView sleepAidScoreView = rootView.findViewById(id);
            if (sleepAidScoreView == null) {
                break missingId;
            }

            // Example: if the first five views are present and this one is not, id was just set to
            // R.id.slideWeekChartView. The break leaves the block, and toolbar and the eight text
            // views are never searched.
            id = R.id.slideWeekChartView;
            SlideLineAndPillarChartView slideWeekChartView = rootView.findViewById(id);
            if (slideWeekChartView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvWeekAvgText;
            TextView tvWeekAvgText = rootView.findViewById(id);
            if (tvWeekAvgText == null) {
                break missingId;
            }

            id = R.id.tvWeekDayRecordTime;
            TextView tvWeekDayRecordTime = rootView.findViewById(id);
            if (tvWeekDayRecordTime == null) {
                break missingId;
            }

            id = R.id.tvWeekRecodePecentImg;
            TextView tvWeekRecodePecentImg = rootView.findViewById(id);
            if (tvWeekRecodePecentImg == null) {
                break missingId;
            }

            id = R.id.tvWeekRecodeSleepEffect;
            TextView tvWeekRecodeSleepEffect = rootView.findViewById(id);
            if (tvWeekRecodeSleepEffect == null) {
                break missingId;
            }

            id = R.id.tvWeekRecodeSleepHelp;
            TextView tvWeekRecodeSleepHelp = rootView.findViewById(id);
            if (tvWeekRecodeSleepHelp == null) {
                break missingId;
            }

            id = R.id.tvWeekRecordSleepGrade;
            TextView tvWeekRecordSleepGrade = rootView.findViewById(id);
            if (tvWeekRecordSleepGrade == null) {
                break missingId;
            }

            id = R.id.tvWeekSleepHour;
            TextView tvWeekSleepHour = rootView.findViewById(id);
            if (tvWeekSleepHour == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means all fifteen views were
            // non-null.
            id = R.id.tvWeekSleepRecomend;
            TextView tvWeekSleepRecomend = rootView.findViewById(id);
            if (tvWeekSleepRecomend == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout. Any other type throws
            // ClassCastException even after every child lookup succeeded.
            return new ActivityWeekRecordDetailBinding((LinearLayout) rootView, clWeekGradeView,
                    ivShare, llWeekGradeView, nsv, sleepAidScoreView, slideWeekChartView, toolbar,
                    tvWeekAvgText, tvWeekDayRecordTime, tvWeekRecodePecentImg,
                    tvWeekRecodeSleepEffect, tvWeekRecodeSleepHelp, tvWeekRecordSleepGrade,
                    tvWeekSleepHour, tvWeekSleepRecomend);
        }
        // Converts the failing int id into its package:type/entry resource name; for example, the
        // name ends in id/nsv when the scroll view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
