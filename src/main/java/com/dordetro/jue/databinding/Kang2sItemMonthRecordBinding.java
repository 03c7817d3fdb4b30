/*
 * Binds layout R.layout.kang2s_item_month_record to typed fields holding its ConstraintLayout root
 * and eight child views, among them a SlideBeiZeErLineChartView. The inflate overloads inflate the
 * layout, optionally attach it, and then call bind. bind finds each child by id in declaration
 * order and throws a NullPointerException naming the first id it cannot find. Only a complete
 * lookup reaches the private constructor, so every public field is non-null.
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
import com.dordetro.jue.ui.sleep.views.SlideBeiZeErLineChartView;

public final class Kang2sItemMonthRecordBinding implements ViewBinding {
  /**
   * Taken from bind's argument by casting, not by id lookup; the layout root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clWeekTopLayout;

  @NonNull
  public final LinearLayout llLyout;

  @NonNull
  public final LinearLayout llWeekView;

  @NonNull
  public final SlideBeiZeErLineChartView slideMonthChartView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMonthDeepSleepRatio;

  @NonNull
  public final TextView tvMonthRecodeSleepEffect;

  @NonNull
  public final TextView tvMonthRecordSleepHour;

  /**
   * Reachable only through bind, which guarantees that none of the arguments is null; the fields
   * are assigned once here and are final.
   */
  private Kang2sItemMonthRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWeekTopLayout, @NonNull LinearLayout llLyout,
      @NonNull LinearLayout llWeekView, @NonNull SlideBeiZeErLineChartView slideMonthChartView,
      @NonNull TextView tvDate, @NonNull TextView tvMonthDeepSleepRatio,
      @NonNull TextView tvMonthRecodeSleepEffect, @NonNull TextView tvMonthRecordSleepHour) {
    this.rootView = rootView;
    this.clWeekTopLayout = clWeekTopLayout;
    this.llLyout = llLyout;
    this.llWeekView = llWeekView;
    this.slideMonthChartView = slideMonthChartView;
    this.tvDate = tvDate;
    this.tvMonthDeepSleepRatio = tvMonthDeepSleepRatio;
    this.tvMonthRecodeSleepEffect = tvMonthRecodeSleepEffect;
    this.tvMonthRecordSleepHour = tvMonthRecordSleepHour;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than the plain View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root receives no layout params from any
   * container.
   */
  @NonNull
  public static Kang2sItemMonthRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Kang2sItemMonthRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root instead of the parent, while the
    // parent, if present, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.kang2s_item_month_record, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Kang2sItemMonthRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup, so on a break it holds exactly the first missing
    // view's id; later views are not looked up at all.
    missingId: {
      id = R.id.clWeekTopLayout;
      ConstraintLayout clWeekTopLayout = (ConstraintLayout) rootView.findViewById(id);
      if (clWeekTopLayout == null) {
        break missingId;
      }

      id = R.id.llLyout;
      LinearLayout llLyout = (LinearLayout) rootView.findViewById(id);
      if (llLyout == null) {
        break missingId;
      }

      id = R.id.llWeekView;
      LinearLayout llWeekView = (LinearLayout) rootView.findViewById(id);
      if (llWeekView == null) {
        break missingId;
      }

      id = R.id.slideMonthChartView;
      // The cast requires the view with this id to be a SlideBeiZeErLineChartView or a subclass;
      // any other type fails with ClassCastException rather than the missing-view error.
      SlideBeiZeErLineChartView slideMonthChartView = (SlideBeiZeErLineChartView) rootView.findViewById(id);
      if (slideMonthChartView == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMonthDeepSleepRatio;
      TextView tvMonthDeepSleepRatio = (TextView) rootView.findViewById(id);
      if (tvMonthDeepSleepRatio == null) {
        break missingId;
      }

      id = R.id.tvMonthRecodeSleepEffect;
      TextView tvMonthRecodeSleepEffect = (TextView) rootView.findViewById(id);
      if (tvMonthRecodeSleepEffect == null) {
        break missingId;
      }

      id = R.id.tvMonthRecordSleepHour;
      TextView tvMonthRecordSleepHour = (TextView) rootView.findViewById(id);
      if (tvMonthRecordSleepHour == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast is the last point at which a
      // wrong layout can still fail.
      return new Kang2sItemMonthRecordBinding((ConstraintLayout) rootView, clWeekTopLayout, llLyout,
          llWeekView, slideMonthChartView, tvDate, tvMonthDeepSleepRatio, tvMonthRecodeSleepEffect,
          tvMonthRecordSleepHour);
    }
    // Turns the stored integer id into its full resource name for the exception message, e.g. an
    // absent tvDate is reported by its name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
