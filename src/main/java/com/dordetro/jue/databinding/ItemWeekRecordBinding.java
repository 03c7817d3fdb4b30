/*
 * Holds typed references to the views of the item_week_record layout, including a chart view of a
 * custom class and separate start-day and end-day labels. inflate builds the tree and optionally
 * attaches it, then calls bind. bind resolves nine child ids in a fixed order and throws on the
 * first that is absent, naming it by resource name. The constructor is reachable only from bind,
 * so every field of an instance is non-null and refers to the views found at bind time. getRoot
 * returns the ConstraintLayout root that was passed in.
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
import com.dordetro.jue.ui.sleep.views.SlideLineAndPillarChartView;

public final class ItemWeekRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clWeekTopLayout;

  @NonNull
  public final LinearLayout llLyout;

  @NonNull
  public final LinearLayout llWeekView;

  @NonNull
  public final SlideLineAndPillarChartView slideWeekChartView;

  @NonNull
  public final TextView tvEndDay;

  @NonNull
  public final TextView tvStartDay;

  @NonNull
  public final TextView tvWeekDeepSleepRatio;

  @NonNull
  public final TextView tvWeekRecodeSleepEffect;

  @NonNull
  public final TextView tvWeekRecordSleepHour;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked.
   */
  private ItemWeekRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWeekTopLayout, @NonNull LinearLayout llLyout,
      @NonNull LinearLayout llWeekView,
      @NonNull SlideLineAndPillarChartView slideWeekChartView, @NonNull TextView tvEndDay,
      @NonNull TextView tvStartDay, @NonNull TextView tvWeekDeepSleepRatio,
      @NonNull TextView tvWeekRecodeSleepEffect, @NonNull TextView tvWeekRecordSleepHour) {
    this.rootView = rootView;
    this.clWeekTopLayout = clWeekTopLayout;
    this.llLyout = llLyout;
    this.llWeekView = llWeekView;
    this.slideWeekChartView = slideWeekChartView;
    this.tvEndDay = tvEndDay;
    this.tvStartDay = tvStartDay;
    this.tvWeekDeepSleepRatio = tvWeekDeepSleepRatio;
    this.tvWeekRecodeSleepEffect = tvWeekRecodeSleepEffect;
    this.tvWeekRecordSleepHour = tvWeekRecordSleepHour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the root then carries no layout
    // params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only shapes the root's layout
    // params, and the inflater returns the new view instead of the parent.
    View root = inflater.inflate(R.layout.item_week_record, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekRecordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.clWeekTopLayout;
      ConstraintLayout clWeekTopLayout = rootView.findViewById(id);
      if (clWeekTopLayout == null) {
        break missingId;
      }

      id = R.id.llLyout;
      LinearLayout llLyout = rootView.findViewById(id);
      if (llLyout == null) {
        break missingId;
      }

      id = R.id.llWeekView;
      LinearLayout llWeekView = rootView.findViewById(id);
      if (llWeekView == null) {
        break missingId;
      }

      id = R.id.slideWeekChartView;
      // The generic findViewById result is cast to the chart's custom class, so a different view
      // class under this id throws ClassCastException.
      SlideLineAndPillarChartView slideWeekChartView = rootView.findViewById(id);
      if (slideWeekChartView == null) {
        break missingId;
      }

      // tvEndDay is checked before tvStartDay, so if both are missing the exception reports the
      // end-day id.
      id = R.id.tvEndDay;
      TextView tvEndDay = rootView.findViewById(id);
      if (tvEndDay == null) {
        break missingId;
      }

      id = R.id.tvStartDay;
      TextView tvStartDay = rootView.findViewById(id);
      if (tvStartDay == null) {
        break missingId;
      }

      id = R.id.tvWeekDeepSleepRatio;
      TextView tvWeekDeepSleepRatio = rootView.findViewById(id);
      if (tvWeekDeepSleepRatio == null) {
        break missingId;
      }

      id = R.id.tvWeekRecodeSleepEffect;
      TextView tvWeekRecodeSleepEffect = rootView.findViewById(id);
      if (tvWeekRecodeSleepEffect == null) {
        break missingId;
      }

      id = R.id.tvWeekRecordSleepHour;
      TextView tvWeekRecordSleepHour = rootView.findViewById(id);
      if (tvWeekRecordSleepHour == null) {
        break missingId;
      }

      // Constructs the binding only after all nine lookups succeed. The cast additionally requires
      // the root itself to be a ConstraintLayout.
      return new ItemWeekRecordBinding((ConstraintLayout) rootView, clWeekTopLayout, llLyout,
          llWeekView, slideWeekChartView, tvEndDay, tvStartDay, tvWeekDeepSleepRatio,
          tvWeekRecodeSleepEffect, tvWeekRecordSleepHour);
    }
    // id is left at the lookup that failed, and getResourceName converts it to the full package,
    // type and entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
