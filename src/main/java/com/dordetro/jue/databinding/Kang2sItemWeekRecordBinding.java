/*
 * Binds layout R.layout.kang2s_item_week_record to typed fields holding its ConstraintLayout root
 * and nine child views, including a SlideLineAndPillarChartView and separate start- and end-day
 * text views. Both inflate overloads inflate the layout without attaching, attach it by hand if
 * asked, and pass the root to bind. bind checks the nine ids in a fixed order, throwing a
 * NullPointerException with the first missing id's resource name. On success it builds the
 * instance through the private constructor, whose fields are final and non-null.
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

public final class Kang2sItemWeekRecordBinding implements ViewBinding {
  /**
   * Obtained by casting bind's argument, not by an id lookup, so the root element of the layout
   * has to be a ConstraintLayout.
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
   * Private so that every instance comes from bind after all nine views were found; it only copies
   * the arguments into final fields.
   */
  private Kang2sItemWeekRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWeekTopLayout, @NonNull LinearLayout llLyout,
      @NonNull LinearLayout llWeekView, @NonNull SlideLineAndPillarChartView slideWeekChartView,
      @NonNull TextView tvEndDay, @NonNull TextView tvStartDay,
      @NonNull TextView tvWeekDeepSleepRatio, @NonNull TextView tvWeekRecodeSleepEffect,
      @NonNull TextView tvWeekRecordSleepHour) {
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

  /**
   * Covariant override: callers get the root as a ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach, so the root has no parent to build layout params
   * for it.
   */
  @NonNull
  public static Kang2sItemWeekRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Kang2sItemWeekRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind requires; the
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.kang2s_item_week_record, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Kang2sItemWeekRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the remaining lookups and the return; id then
    // holds the id that failed.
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

      id = R.id.slideWeekChartView;
      // A view under this id of any type other than SlideLineAndPillarChartView or a subclass
      // makes the cast throw ClassCastException before the null check.
      SlideLineAndPillarChartView slideWeekChartView = (SlideLineAndPillarChartView) rootView.findViewById(id);
      if (slideWeekChartView == null) {
        break missingId;
      }

      // tvEndDay is looked up before tvStartDay, so if both are missing the exception names
      // tvEndDay.
      id = R.id.tvEndDay;
      TextView tvEndDay = (TextView) rootView.findViewById(id);
      if (tvEndDay == null) {
        break missingId;
      }

      id = R.id.tvStartDay;
      TextView tvStartDay = (TextView) rootView.findViewById(id);
      if (tvStartDay == null) {
        break missingId;
      }

      id = R.id.tvWeekDeepSleepRatio;
      TextView tvWeekDeepSleepRatio = (TextView) rootView.findViewById(id);
      if (tvWeekDeepSleepRatio == null) {
        break missingId;
      }

      id = R.id.tvWeekRecodeSleepEffect;
      TextView tvWeekRecodeSleepEffect = (TextView) rootView.findViewById(id);
      if (tvWeekRecodeSleepEffect == null) {
        break missingId;
      }

      id = R.id.tvWeekRecordSleepHour;
      TextView tvWeekRecordSleepHour = (TextView) rootView.findViewById(id);
      if (tvWeekRecordSleepHour == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned non-null; casting the root here can still fail
      // if the root is not a ConstraintLayout.
      return new Kang2sItemWeekRecordBinding((ConstraintLayout) rootView, clWeekTopLayout, llLyout,
          llWeekView, slideWeekChartView, tvEndDay, tvStartDay, tvWeekDeepSleepRatio,
          tvWeekRecodeSleepEffect, tvWeekRecordSleepHour);
    }
    // getResourceName converts the failing integer id into its package:type/entry name, so the
    // message points at the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
