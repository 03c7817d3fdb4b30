/*
 * Holds typed references to the views of the item_month_record layout so callers can reach them
 * without looking them up again. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each required child by id in a fixed order and stops at the first one that is
 * absent. The private constructor runs only after every lookup succeeds, so every public field of
 * an existing instance is non-null. getRoot returns the same view that bind received, and the
 * fields keep pointing at the views found at bind time.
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
import com.dordetro.jue.ui.sleep.views.SlideBeiZeErLineChartViewNoTouch;

public final class ItemMonthRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clWeekTopLayout;

  @NonNull
  public final LinearLayout llLyout;

  @NonNull
  public final LinearLayout llWeekView;

  @NonNull
  public final SlideBeiZeErLineChartViewNoTouch slideMonthChartView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMonthDeepSleepRatio;

  @NonNull
  public final TextView tvMonthRecodeSleepEffect;

  @NonNull
  public final TextView tvMonthRecordSleepHour;

  /**
   * Private, so an instance can be obtained only through bind, which has already checked every
   * argument for null.
   */
  private ItemMonthRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWeekTopLayout, @NonNull LinearLayout llLyout,
      @NonNull LinearLayout llWeekView,
      @NonNull SlideBeiZeErLineChartViewNoTouch slideMonthChartView, @NonNull TextView tvDate,
      @NonNull TextView tvMonthDeepSleepRatio, @NonNull TextView tvMonthRecodeSleepEffect,
      @NonNull TextView tvMonthRecordSleepHour) {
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive the root's layout params from,
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it only uses parent to build the root's layout
    // params. Attaching happens separately below, which keeps root as the inflated view rather
    // than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.item_month_record, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthRecordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.clWeekTopLayout;
      // findViewById checks rootView itself as well as its whole subtree. Its generic result is
      // cast to the declared type, so a view with this id but a different class throws
      // ClassCastException here.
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

      id = R.id.slideMonthChartView;
      SlideBeiZeErLineChartViewNoTouch slideMonthChartView = rootView.findViewById(id);
      if (slideMonthChartView == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMonthDeepSleepRatio;
      TextView tvMonthDeepSleepRatio = rootView.findViewById(id);
      if (tvMonthDeepSleepRatio == null) {
        break missingId;
      }

      id = R.id.tvMonthRecodeSleepEffect;
      TextView tvMonthRecodeSleepEffect = rootView.findViewById(id);
      if (tvMonthRecodeSleepEffect == null) {
        break missingId;
      }

      id = R.id.tvMonthRecordSleepHour;
      TextView tvMonthRecordSleepHour = rootView.findViewById(id);
      if (tvMonthRecordSleepHour == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root view that
      // happens to contain these ids fails with ClassCastException.
      return new ItemMonthRecordBinding((ConstraintLayout) rootView, clWeekTopLayout, llLyout,
          llWeekView, slideMonthChartView, tvDate, tvMonthDeepSleepRatio, tvMonthRecodeSleepEffect,
          tvMonthRecordSleepHour);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message names the first view missing in the lookup order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
