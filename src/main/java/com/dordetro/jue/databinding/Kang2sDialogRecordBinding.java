/*
 * Gives typed access to the kang2s_dialog_record layout: a FrameLayout root holding twenty-two
 * child views, among them an AnnularChartView, five ImageViews, three LinearLayouts and twelve
 * TextViews. inflate produces the view tree and always hands it to bind. bind checks each child by
 * id in field order and calls the private constructor only once all are present, so every field of
 * an instance is non-null. A missing view stops bind at the first absent id with a
 * NullPointerException naming that resource.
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

import com.dordetro.health2.R;
import com.dordetro.jue.ui.sleep.views.AnnularChartView;

/**
 * All fields are final and filled once from a single bind call; the class keeps no other state.
 */
public final class Kang2sDialogRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Must be inflated as an AnnularChartView or a subclass for the typed lookup in bind to succeed.
   */
  @NonNull
  public final AnnularChartView annularChartView;

  @NonNull
  public final ConstraintLayout clGradeView;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ImageView ivBtnDismiss;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivDot1;

  @NonNull
  public final ImageView ivSleep;

  @NonNull
  public final LinearLayout llGoRecordDetail;

  @NonNull
  public final LinearLayout llGradeView;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvAsleepTime;

  @NonNull
  public final TextView tvDeepSleepRatio;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvRecodeSleepEfficiency;

  @NonNull
  public final TextView tvSleepEndHr;

  @NonNull
  public final TextView tvSleepGrade;

  @NonNull
  public final TextView tvSleepHelpEffect;

  @NonNull
  public final TextView tvSleepHours;

  @NonNull
  public final TextView tvSleepStart;

  @NonNull
  public final TextView tvSummaryDay;

  @NonNull
  public final TextView tvText;

  /**
   * The parameter order must match the argument list in bind exactly; twelve of the parameters are
   * TextViews, so a swapped pair would compile and silently bind the wrong fields.
   */
  private Kang2sDialogRecordBinding(@NonNull FrameLayout rootView,
      @NonNull AnnularChartView annularChartView, @NonNull ConstraintLayout clGradeView,
      @NonNull ImageView ivAlarm, @NonNull ImageView ivBtnDismiss, @NonNull ImageView ivDot,
      @NonNull ImageView ivDot1, @NonNull ImageView ivSleep, @NonNull LinearLayout llGoRecordDetail,
      @NonNull LinearLayout llGradeView, @NonNull LinearLayout llTop, @NonNull TextView tvAsleepTime,
      @NonNull TextView tvDeepSleepRatio, @NonNull TextView tvHelp, @NonNull TextView tvPercent,
      @NonNull TextView tvRecodeSleepEfficiency, @NonNull TextView tvSleepEndHr,
      @NonNull TextView tvSleepGrade, @NonNull TextView tvSleepHelpEffect,
      @NonNull TextView tvSleepHours, @NonNull TextView tvSleepStart,
      @NonNull TextView tvSummaryDay, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.annularChartView = annularChartView;
    this.clGradeView = clGradeView;
    this.ivAlarm = ivAlarm;
    this.ivBtnDismiss = ivBtnDismiss;
    this.ivDot = ivDot;
    this.ivDot1 = ivDot1;
    this.ivSleep = ivSleep;
    this.llGoRecordDetail = llGoRecordDetail;
    this.llGradeView = llGradeView;
    this.llTop = llTop;
    this.tvAsleepTime = tvAsleepTime;
    this.tvDeepSleepRatio = tvDeepSleepRatio;
    this.tvHelp = tvHelp;
    this.tvPercent = tvPercent;
    this.tvRecodeSleepEfficiency = tvRecodeSleepEfficiency;
    this.tvSleepEndHr = tvSleepEndHr;
    this.tvSleepGrade = tvSleepGrade;
    this.tvSleepHelpEffect = tvSleepHelpEffect;
    this.tvSleepHours = tvSleepHours;
    this.tvSleepStart = tvSleepStart;
    this.tvSummaryDay = tvSummaryDay;
    this.tvText = tvText;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower FrameLayout return type, so callers get the
   * root's FrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Kang2sDialogRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root is detached, and its layout_* attributes are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Kang2sDialogRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only lets the inflater create suitable layout params for the root; the
    // false defers attaching to the explicit check that follows.
    View root = inflater.inflate(R.layout.kang2s_dialog_record, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Kang2sDialogRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Breaking out of this labelled block skips the constructor call at its end and lands on the
    // throw below, with id left at the lookup that failed.
    missingId: {
      // R.id values are shared across all layouts of the app, so this is the same id the
      // day-record binding uses; the lookup searches only this rootView's subtree, so the two
      // layouts don't interfere.
      id = R.id.annularChartView;
      AnnularChartView annularChartView = rootView.findViewById(id);
      if (annularChartView == null) {
        break missingId;
      }

      id = R.id.clGradeView;
      ConstraintLayout clGradeView = rootView.findViewById(id);
      if (clGradeView == null) {
        break missingId;
      }

      id = R.id.ivAlarm;
      ImageView ivAlarm = rootView.findViewById(id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.ivBtnDismiss;
      // If the layout holds this id on a view that is not an ImageView, the typed assignment
      // throws ClassCastException instead of reaching the null check.
      ImageView ivBtnDismiss = rootView.findViewById(id);
      if (ivBtnDismiss == null) {
        break missingId;
      }

      id = R.id.ivDot;
      ImageView ivDot = rootView.findViewById(id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.ivDot1;
      ImageView ivDot1 = rootView.findViewById(id);
      if (ivDot1 == null) {
        break missingId;
      }

      id = R.id.ivSleep;
      ImageView ivSleep = rootView.findViewById(id);
      if (ivSleep == null) {
        break missingId;
      }

      id = R.id.llGoRecordDetail;
      LinearLayout llGoRecordDetail = rootView.findViewById(id);
      if (llGoRecordDetail == null) {
        break missingId;
      }

      id = R.id.llGradeView;
      LinearLayout llGradeView = rootView.findViewById(id);
      if (llGradeView == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tvAsleepTime;
      TextView tvAsleepTime = rootView.findViewById(id);
      if (tvAsleepTime == null) {
        break missingId;
      }

      id = R.id.tvDeepSleepRatio;
      TextView tvDeepSleepRatio = rootView.findViewById(id);
      if (tvDeepSleepRatio == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvRecodeSleepEfficiency;
      TextView tvRecodeSleepEfficiency = rootView.findViewById(id);
      if (tvRecodeSleepEfficiency == null) {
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

      id = R.id.tvSleepHelpEffect;
      TextView tvSleepHelpEffect = rootView.findViewById(id);
      if (tvSleepHelpEffect == null) {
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

      id = R.id.tvSummaryDay;
      TextView tvSummaryDay = rootView.findViewById(id);
      if (tvSummaryDay == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // Only reached when every one of the twenty-two lookups returned a view.
      return new Kang2sDialogRecordBinding((FrameLayout) rootView, annularChartView, clGradeView,
          ivAlarm, ivBtnDismiss, ivDot, ivDot1, ivSleep, llGoRecordDetail, llGradeView, llTop,
          tvAsleepTime, tvDeepSleepRatio, tvHelp, tvPercent, tvRecodeSleepEfficiency, tvSleepEndHr,
          tvSleepGrade, tvSleepHelpEffect, tvSleepHours, tvSleepStart, tvSummaryDay, tvText);
    }
    // Converts the failing numeric id into its resource name for the message; for example, a
    // missing tvSummaryDay gives a message ending in id/tvSummaryDay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
