/*
 * Binds the views of layout R.layout.kang2s_item_day_record to typed fields, so callers reach them
 * without repeating lookups. Both inflate overloads end in bind, and a caller may also hand an
 * already inflated root to bind directly. bind looks up the eighteen child views by id in a fixed
 * order and stops at the first one that is absent, throwing a NullPointerException that names its
 * id. Otherwise it passes every view to the private constructor, so each public field of a
 * returned instance is non-null and never reassigned.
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
import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;
import com.dordetro.jue.ui.sleep.views.AnnularChartView;

public final class Kang2sItemDayRecordBinding implements ViewBinding {
  /**
   * Not found by id but cast from the view passed to bind, so the layout's root must itself be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and every public view field below are final and filled only from bind's successful
   * lookups, so a caller can read them directly without null checks.
   */
  @NonNull
  public final AnnularChartView annularChartView;

  @NonNull
  public final ConstraintLayout clDayLayout;

  @NonNull
  public final ConstraintLayout clGradeView;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivDot1;

  @NonNull
  public final ImageView ivSleep;

  @NonNull
  public final LinearLayout llGradeView;

  @NonNull
  public final LinearLayout llLyout;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDaySleepEffect;

  @NonNull
  public final TextView tvDaySleepEffectDes;

  @NonNull
  public final TextView tvDaySleepGrade;

  @NonNull
  public final TextView tvSleepEndHr;

  @NonNull
  public final TextView tvSleepHours;

  @NonNull
  public final TextView tvSleepStart;

  @NonNull
  public final TextView tvText;

  /**
   * Private, so bind is the only path to an instance and its null checks cannot be skipped; it
   * only stores its arguments, in the order bind passes them.
   */
  private Kang2sItemDayRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnnularChartView annularChartView, @NonNull ConstraintLayout clDayLayout,
      @NonNull ConstraintLayout clGradeView, @NonNull ImageView ivAlarm, @NonNull ImageView ivDot,
      @NonNull ImageView ivDot1, @NonNull ImageView ivSleep, @NonNull LinearLayout llGradeView,
      @NonNull LinearLayout llLyout, @NonNull LinearLayout llTop, @NonNull TextView tvDate,
      @NonNull TextView tvDaySleepEffect, @NonNull TextView tvDaySleepEffectDes,
      @NonNull TextView tvDaySleepGrade, @NonNull TextView tvSleepEndHr,
      @NonNull TextView tvSleepHours, @NonNull TextView tvSleepStart, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.annularChartView = annularChartView;
    this.clDayLayout = clDayLayout;
    this.clGradeView = clGradeView;
    this.ivAlarm = ivAlarm;
    this.ivDot = ivDot;
    this.ivDot1 = ivDot1;
    this.ivSleep = ivSleep;
    this.llGradeView = llGradeView;
    this.llLyout = llLyout;
    this.llTop = llTop;
    this.tvDate = tvDate;
    this.tvDaySleepEffect = tvDaySleepEffect;
    this.tvDaySleepEffectDes = tvDaySleepEffectDes;
    this.tvDaySleepGrade = tvDaySleepGrade;
    this.tvSleepEndHr = tvSleepEndHr;
    this.tvSleepHours = tvSleepHours;
    this.tvSleepStart = tvSleepStart;
    this.tvText = tvText;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers can use the root's
   * layout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): nothing is attached, and with no container
   * LayoutInflater has no parent to build layout params for the root from its layout_ attributes.
   */
  @NonNull
  public static Kang2sItemDayRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Kang2sItemDayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return the parent rather
    // than the layout root, and bind needs the root; the parent is still passed so the root gets
    // layout params built for that parent.
    View root = inflater.inflate(R.layout.kang2s_item_day_record, parent, false);
    // Attaching is done by hand; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static Kang2sItemDayRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding that view's id; the
    // block returns only when all eighteen lookups succeed, so the code after it runs only for a
    // missing view.
    missingId: {
      id = R.id.annularChartView;
      // findViewById searches rootView and its descendants; a view found under this id but of
      // another type fails at the cast with ClassCastException, not with the missing-view error.
      AnnularChartView annularChartView = (AnnularChartView) rootView.findViewById(id);
      if (annularChartView == null) {
        break missingId;
      }

      id = R.id.clDayLayout;
      ConstraintLayout clDayLayout = (ConstraintLayout) rootView.findViewById(id);
      if (clDayLayout == null) {
        break missingId;
      }

      id = R.id.clGradeView;
      ConstraintLayout clGradeView = (ConstraintLayout) rootView.findViewById(id);
      if (clGradeView == null) {
        break missingId;
      }

      id = R.id.ivAlarm;
      ImageView ivAlarm = (ImageView) rootView.findViewById(id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.ivDot;
      ImageView ivDot = (ImageView) rootView.findViewById(id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.ivDot1;
      ImageView ivDot1 = (ImageView) rootView.findViewById(id);
      if (ivDot1 == null) {
        break missingId;
      }

      id = R.id.ivSleep;
      ImageView ivSleep = (ImageView) rootView.findViewById(id);
      if (ivSleep == null) {
        break missingId;
      }

      id = R.id.llGradeView;
      LinearLayout llGradeView = (LinearLayout) rootView.findViewById(id);
      if (llGradeView == null) {
        break missingId;
      }

      id = R.id.llLyout;
      LinearLayout llLyout = (LinearLayout) rootView.findViewById(id);
      if (llLyout == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = (LinearLayout) rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDaySleepEffect;
      TextView tvDaySleepEffect = (TextView) rootView.findViewById(id);
      if (tvDaySleepEffect == null) {
        break missingId;
      }

      id = R.id.tvDaySleepEffectDes;
      TextView tvDaySleepEffectDes = (TextView) rootView.findViewById(id);
      if (tvDaySleepEffectDes == null) {
        break missingId;
      }

      id = R.id.tvDaySleepGrade;
      TextView tvDaySleepGrade = (TextView) rootView.findViewById(id);
      if (tvDaySleepGrade == null) {
        break missingId;
      }

      id = R.id.tvSleepEndHr;
      TextView tvSleepEndHr = (TextView) rootView.findViewById(id);
      if (tvSleepEndHr == null) {
        break missingId;
      }

      id = R.id.tvSleepHours;
      TextView tvSleepHours = (TextView) rootView.findViewById(id);
      if (tvSleepHours == null) {
        break missingId;
      }

      id = R.id.tvSleepStart;
      TextView tvSleepStart = (TextView) rootView.findViewById(id);
      if (tvSleepStart == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root of the wrong type fails
      // here with ClassCastException.
      return new Kang2sItemDayRecordBinding((ConstraintLayout) rootView, annularChartView,
          clDayLayout, clGradeView, ivAlarm, ivDot, ivDot1, ivSleep, llGradeView, llLyout, llTop,
          tvDate, tvDaySleepEffect, tvDaySleepEffectDes, tvDaySleepGrade, tvSleepEndHr, tvSleepHours,
          tvSleepStart, tvText);
    }
    // getResourceName gives the package:type/entry form, so a missing tvText is reported as an id
    // entry named tvText instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
