/*
 * Binds item_day_record, a ConstraintLayout whose descendants include a SleepAidScoreView, two
 * LinearLayouts, a nested ConstraintLayout and ten TextViews. inflate builds the tree and passes
 * its root to bind. bind looks up all fourteen children in a fixed order and stops at the first
 * missing one. Only when every lookup succeeds does it call the private constructor, so each
 * public field is non-null once a binding exists. getRoot returns the top view for use as the
 * item's view.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;
import com.dordetro.jue.ui.sleep.views.SleepAidScoreView;

public final class ItemDayRecordBinding implements ViewBinding {
    /**
     * The top view of the layout, kept private; callers reach it through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clGradeView;

    @NonNull
    public final LinearLayout llLyout;

    @NonNull
    public final LinearLayout llTop;

    /**
     * The lookup result is assigned straight to SleepAidScoreView, so the view with this ID must
     * be that class or bind throws ClassCastException.
     */
    @NonNull
    public final SleepAidScoreView sleepAidScoreView;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvSleepAidEffect;

    @NonNull
    public final TextView tvSleepAidEffectPercent;

    @NonNull
    public final TextView tvSleepEndHr;

    @NonNull
    public final TextView tvSleepGrade;

    @NonNull
    public final TextView tvSleepGradeText;

    @NonNull
    public final TextView tvSleepGradeUnit;

    @NonNull
    public final TextView tvSleepHours;

    @NonNull
    public final TextView tvSleepStart;

    @NonNull
    public final TextView tvText;

    /**
     * Private, so every instance comes from bind with all fourteen children already checked
     * non-null.
     */
    private ItemDayRecordBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clGradeView,
            @NonNull LinearLayout llLyout,
            @NonNull LinearLayout llTop,
            @NonNull SleepAidScoreView sleepAidScoreView,
            @NonNull TextView tvDate,
            @NonNull TextView tvSleepAidEffect,
            @NonNull TextView tvSleepAidEffectPercent,
            @NonNull TextView tvSleepEndHr,
            @NonNull TextView tvSleepGrade,
            @NonNull TextView tvSleepGradeText,
            @NonNull TextView tvSleepGradeUnit,
            @NonNull TextView tvSleepHours,
            @NonNull TextView tvSleepStart,
            @NonNull TextView tvText
    ) {
        this.rootView = rootView;
        this.clGradeView = clGradeView;
        this.llLyout = llLyout;
        this.llTop = llTop;
        this.sleepAidScoreView = sleepAidScoreView;
        this.tvDate = tvDate;
        this.tvSleepAidEffect = tvSleepAidEffect;
        this.tvSleepAidEffectPercent = tvSleepAidEffectPercent;
        this.tvSleepEndHr = tvSleepEndHr;
        this.tvSleepGrade = tvSleepGrade;
        this.tvSleepGradeText = tvSleepGradeText;
        this.tvSleepGradeUnit = tvSleepGradeUnit;
        this.tvSleepHours = tvSleepHours;
        this.tvSleepStart = tvSleepStart;
        this.tvText = tvText;
    }

    /**
     * Returns the same root object every time, narrowed to ConstraintLayout from the ViewBinding
     * interface.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ItemDayRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since it is dereferenced to add the root.
     */
    @NonNull
    public static ItemDayRecordBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attachment is always false here so root is the layout's top view, as bind needs; a
        // non-null parent only supplies layout params.
        View root = inflater.inflate(R.layout.item_day_record, parent, false);
        // Adding after inflation, rather than through inflate's own attach flag, keeps the
        // returned binding rooted at the item view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a view tree inflated elsewhere, as long as its root is this layout's top
     * ConstraintLayout. Each lookup searches the root and all its descendants.
     */
    @NonNull
    public static ItemDayRecordBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each lookup, so a break leaves it naming the first view not found. For
        // example, if clGradeView, llLyout and llTop exist but sleepAidScoreView is missing, the
        // message names sleepAidScoreView and the ten TextView lookups after it never run.
        missingId:
        {
            id = R.id.clGradeView;
            ConstraintLayout clGradeView = rootView.findViewById(id);
            if (clGradeView == null) {
                break missingId;
            }

            id = R.id.llLyout;
            LinearLayout llLyout = rootView.findViewById(id);
            if (llLyout == null) {
                break missingId;
            }

            id = R.id.llTop;
            LinearLayout llTop = rootView.findViewById(id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.sleepAidScoreView;
            SleepAidScoreView sleepAidScoreView = rootView.findViewById(id);
            if (sleepAidScoreView == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvSleepAidEffect;
            TextView tvSleepAidEffect = rootView.findViewById(id);
            if (tvSleepAidEffect == null) {
                break missingId;
            }

            id = R.id.tvSleepAidEffectPercent;
            TextView tvSleepAidEffectPercent = rootView.findViewById(id);
            if (tvSleepAidEffectPercent == null) {
                break missingId;
            }

            id = R.id.tvSleepEndHr;
            TextView tvSleepEndHr = rootView.findViewById(id);
            if (tvSleepEndHr == null) {
                break missingId;
            }

            id = R.id.tvSleepGrade;
            TextView tvSleepGrade = rootView.findViewById(id);
            if (tvSleepGrade == null) {
                break missingId;
            }

            id = R.id.tvSleepGradeText;
            TextView tvSleepGradeText = rootView.findViewById(id);
            if (tvSleepGradeText == null) {
                break missingId;
            }

            id = R.id.tvSleepGradeUnit;
            TextView tvSleepGradeUnit = rootView.findViewById(id);
            if (tvSleepGradeUnit == null) {
                break missingId;
            }

            id = R.id.tvSleepHours;
            TextView tvSleepHours = rootView.findViewById(id);
            if (tvSleepHours == null) {
                break missingId;
            }

            id = R.id.tvSleepStart;
            TextView tvSleepStart = rootView.findViewById(id);
            if (tvSleepStart == null) {
                break missingId;
            }

            id = R.id.tvText;
            TextView tvText = rootView.findViewById(id);
            if (tvText == null) {
                break missingId;
            }

            // The root cast runs only after all lookups succeed. A root that is not a
            // ConstraintLayout therefore throws ClassCastException rather than the missing-view
            // exception.
            return new ItemDayRecordBinding((ConstraintLayout) rootView, clGradeView, llLyout, llTop,
                    sleepAidScoreView, tvDate, tvSleepAidEffect, tvSleepAidEffectPercent,
                    tvSleepEndHr, tvSleepGrade, tvSleepGradeText, tvSleepGradeUnit, tvSleepHours,
                    tvSleepStart, tvText);
        }
        // Reached only by a break; getResourceName turns the numeric id into a readable resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view fails here at bind time with its ID named, rather than later as a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
