/*
 * Gives typed access to the kang2s_day_record_detail layout: a LinearLayout root and thirty child
 * views, including two custom sleep views, an AnnularChartView and a SleepStatusView, a Toolbar,
 * two scroll containers and fourteen TextViews. inflate builds the tree and always ends in bind,
 * and bind is the only caller of the private constructor. bind checks the children one at a time
 * in field order and builds the object only if every lookup found a view. On the first id it
 * cannot find, bind throws a NullPointerException that names the resource, so no half-bound
 * instance is ever returned.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.Toolbar;
import com.dordetro.health2.R;
import com.dordetro.jue.ui.sleep.views.AnnularChartView;
import com.dordetro.jue.ui.sleep.views.SleepStatusView;

/**
 * Holds only final view references captured by a single bind call, with no listeners or other
 * state of its own.
 */
public final class Kang2sDayRecordDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom view type; the layout element with this id must be an AnnularChartView or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AnnularChartView annularChartView;

  @NonNull
  public final ConstraintLayout clGradeView;

  /**
   * Declared as a LinearLayout, so the view with this id in the layout must be a LinearLayout or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final LinearLayout flSleepStatusView;

  @NonNull
  public final HorizontalScrollView hsvDayScrolView;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivDot1;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSleep;

  @NonNull
  public final LinearLayout llGradeView;

  @NonNull
  public final LinearLayout llScrol;

  @NonNull
  public final LinearLayout llSleepStatusColor;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final NestedScrollView nsv;

  /**
   * Like annularChartView, this must be inflated as a SleepStatusView or a subclass for the typed
   * lookup in bind to succeed.
   */
  @NonNull
  public final SleepStatusView sleepStatusView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAsleepTime;

  @NonNull
  public final TextView tvDayRecordTime;

  @NonNull
  public final TextView tvDeepSleepRatio;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvRecodeSleepEffect;

  @NonNull
  public final TextView tvRecordHeartRate;

  @NonNull
  public final TextView tvSleepEndHr;

  @NonNull
  public final TextView tvSleepGrade;

  @NonNull
  public final TextView tvSleepHours;

  @NonNull
  public final TextView tvSleepPercent;

  @NonNull
  public final TextView tvSleepRecomend;

  @NonNull
  public final TextView tvSleepStart;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTurnOverNum;

  /**
   * Arguments are positional and many share a type, fourteen of them TextView, so swapping two in
   * bind's call would still compile but fill the wrong fields. Keep the parameter order, the field
   * order and bind's argument list in step when adding or removing a view.
   */
  private Kang2sDayRecordDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AnnularChartView annularChartView, @NonNull ConstraintLayout clGradeView,
      @NonNull LinearLayout flSleepStatusView, @NonNull HorizontalScrollView hsvDayScrolView,
      @NonNull ImageView ivAlarm, @NonNull ImageView ivDot, @NonNull ImageView ivDot1,
      @NonNull ImageView ivShare, @NonNull ImageView ivSleep, @NonNull LinearLayout llGradeView,
      @NonNull LinearLayout llScrol, @NonNull LinearLayout llSleepStatusColor,
      @NonNull LinearLayout llTop, @NonNull NestedScrollView nsv,
      @NonNull SleepStatusView sleepStatusView, @NonNull Toolbar toolbar,
      @NonNull TextView tvAsleepTime, @NonNull TextView tvDayRecordTime,
      @NonNull TextView tvDeepSleepRatio, @NonNull TextView tvPercent,
      @NonNull TextView tvRecodeSleepEffect, @NonNull TextView tvRecordHeartRate,
      @NonNull TextView tvSleepEndHr, @NonNull TextView tvSleepGrade,
      @NonNull TextView tvSleepHours, @NonNull TextView tvSleepPercent,
      @NonNull TextView tvSleepRecomend, @NonNull TextView tvSleepStart, @NonNull TextView tvText,
      @NonNull TextView tvTurnOverNum) {
    this.rootView = rootView;
    this.annularChartView = annularChartView;
    this.clGradeView = clGradeView;
    this.flSleepStatusView = flSleepStatusView;
    this.hsvDayScrolView = hsvDayScrolView;
    this.ivAlarm = ivAlarm;
    this.ivDot = ivDot;
    this.ivDot1 = ivDot1;
    this.ivShare = ivShare;
    this.ivSleep = ivSleep;
    this.llGradeView = llGradeView;
    this.llScrol = llScrol;
    this.llSleepStatusColor = llSleepStatusColor;
    this.llTop = llTop;
    this.nsv = nsv;
    this.sleepStatusView = sleepStatusView;
    this.toolbar = toolbar;
    this.tvAsleepTime = tvAsleepTime;
    this.tvDayRecordTime = tvDayRecordTime;
    this.tvDeepSleepRatio = tvDeepSleepRatio;
    this.tvPercent = tvPercent;
    this.tvRecodeSleepEffect = tvRecodeSleepEffect;
    this.tvRecordHeartRate = tvRecordHeartRate;
    this.tvSleepEndHr = tvSleepEndHr;
    this.tvSleepGrade = tvSleepGrade;
    this.tvSleepHours = tvSleepHours;
    this.tvSleepPercent = tvSleepPercent;
    this.tvSleepRecomend = tvSleepRecomend;
    this.tvSleepStart = tvSleepStart;
    this.tvText = tvText;
    this.tvTurnOverNum = tvTurnOverNum;
  }

  /**
   * Narrows the View returned by ViewBinding.getRoot to LinearLayout, so callers can use the
   * root's LinearLayout methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Kang2sDayRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller must add
    // getRoot() to a container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Kang2sDayRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params can be resolved against it; the false
    // keeps the inflater from attaching, which is left to the check below.
    View root = inflater.inflate(R.layout.kang2s_day_record_detail, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a NullPointerException from a missing view can leave the
    // new root already added to parent.
    return bind(root);
  }

  @NonNull
  public static Kang2sDayRecordDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every null check breaks out of this labelled block to the code after it, so the constructor
    // call at the end runs only when all thirty views were found.
    missingId: {
      // Lookups run in field order, so the order decides which id is reported: if both ivAlarm and
      // tvText are absent, the message names ivAlarm because it is checked first.
      id = R.id.annularChartView;
      AnnularChartView annularChartView = rootView.findViewById(id);
      if (annularChartView == null) {
        break missingId;
      }

      id = R.id.clGradeView;
      // findViewById is generic, and the assignment to a typed local inserts a cast, so a view
      // with this id that is not a ConstraintLayout fails here with ClassCastException rather than
      // a null.
      ConstraintLayout clGradeView = rootView.findViewById(id);
      if (clGradeView == null) {
        break missingId;
      }

      id = R.id.flSleepStatusView;
      LinearLayout flSleepStatusView = rootView.findViewById(id);
      if (flSleepStatusView == null) {
        break missingId;
      }

      id = R.id.hsvDayScrolView;
      HorizontalScrollView hsvDayScrolView = rootView.findViewById(id);
      if (hsvDayScrolView == null) {
        break missingId;
      }

      id = R.id.ivAlarm;
      ImageView ivAlarm = rootView.findViewById(id);
      if (ivAlarm == null) {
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

      id = R.id.ivShare;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivSleep;
      ImageView ivSleep = rootView.findViewById(id);
      if (ivSleep == null) {
        break missingId;
      }

      id = R.id.llGradeView;
      LinearLayout llGradeView = rootView.findViewById(id);
      if (llGradeView == null) {
        break missingId;
      }

      id = R.id.llScrol;
      LinearLayout llScrol = rootView.findViewById(id);
      if (llScrol == null) {
        break missingId;
      }

      // This id is spelled ll_sleep_status_color while the field is llSleepStatusColor, so a
      // search for the field's spelling won't find the id in the layout.
      id = R.id.ll_sleep_status_color;
      LinearLayout llSleepStatusColor = rootView.findViewById(id);
      if (llSleepStatusColor == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.nsv;
      // nsv must be a NestedScrollView; a plain ScrollView with this id would fail the typed
      // assignment.
      NestedScrollView nsv = rootView.findViewById(id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.sleepStatusView;
      SleepStatusView sleepStatusView = rootView.findViewById(id);
      if (sleepStatusView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAsleepTime;
      TextView tvAsleepTime = rootView.findViewById(id);
      if (tvAsleepTime == null) {
        break missingId;
      }

      id = R.id.tvDayRecordTime;
      TextView tvDayRecordTime = rootView.findViewById(id);
      if (tvDayRecordTime == null) {
        break missingId;
      }

      id = R.id.tvDeepSleepRatio;
      TextView tvDeepSleepRatio = rootView.findViewById(id);
      if (tvDeepSleepRatio == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvRecodeSleepEffect;
      TextView tvRecodeSleepEffect = rootView.findViewById(id);
      if (tvRecodeSleepEffect == null) {
        break missingId;
      }

      id = R.id.tvRecordHeartRate;
      TextView tvRecordHeartRate = rootView.findViewById(id);
      if (tvRecordHeartRate == null) {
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

      id = R.id.tvSleepHours;
      TextView tvSleepHours = rootView.findViewById(id);
      if (tvSleepHours == null) {
        break missingId;
      }

      id = R.id.tvSleepPercent;
      TextView tvSleepPercent = rootView.findViewById(id);
      if (tvSleepPercent == null) {
        break missingId;
      }

      id = R.id.tvSleepRecomend;
      TextView tvSleepRecomend = rootView.findViewById(id);
      if (tvSleepRecomend == null) {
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

      id = R.id.tvTurnOverNum;
      TextView tvTurnOverNum = rootView.findViewById(id);
      if (tvTurnOverNum == null) {
        break missingId;
      }

      // Reached only with all thirty locals non-null; the cast of rootView to LinearLayout can
      // still throw if the layout's root is a different ViewGroup.
      return new Kang2sDayRecordDetailBinding((LinearLayout) rootView, annularChartView,
          clGradeView, flSleepStatusView, hsvDayScrolView, ivAlarm, ivDot, ivDot1, ivShare, ivSleep,
          llGradeView, llScrol, llSleepStatusColor, llTop, nsv, sleepStatusView, toolbar,
          tvAsleepTime, tvDayRecordTime, tvDeepSleepRatio, tvPercent, tvRecodeSleepEffect,
          tvRecordHeartRate, tvSleepEndHr, tvSleepGrade, tvSleepHours, tvSleepPercent,
          tvSleepRecomend, tvSleepStart, tvText, tvTurnOverNum);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null, and
    // getResourceName turns it into a readable name such as one ending in id/tvTurnOverNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
