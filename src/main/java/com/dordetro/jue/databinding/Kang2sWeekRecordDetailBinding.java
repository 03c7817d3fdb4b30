/*
 * Binds the views of the kang2s_week_record_detail layout, whose root is a LinearLayout, to
 * sixteen typed fields. Both inflate overloads build the view tree and pass its root to bind, and
 * a caller holding an existing tree can call bind directly. bind looks up every child by id and
 * calls the private constructor only after all sixteen are found. Because of that order, every
 * binding object has all of its fields filled, and they stay fixed to that one view tree for the
 * object's life.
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
import com.dordetro.jue.ui.sleep.views.AnnularChartView;
import com.dordetro.jue.ui.sleep.views.SlideLineAndPillarChartView;

import androidx.viewbinding.ViewBinding;

public final class Kang2sWeekRecordDetailBinding implements ViewBinding {
  /**
   * Top-level view of the layout. It is private and exposed through getRoot, which returns it with
   * its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnnularChartView annularChartView;

  @NonNull
  public final ConstraintLayout clWeekGradeView;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llScrol;

  @NonNull
  public final LinearLayout llWeekGradeView;

  @NonNull
  public final NestedScrollView nsv;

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

  private Kang2sWeekRecordDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AnnularChartView annularChartView, @NonNull ConstraintLayout clWeekGradeView,
      @NonNull ImageView ivShare, @NonNull LinearLayout llScrol,
      @NonNull LinearLayout llWeekGradeView, @NonNull NestedScrollView nsv,
      @NonNull SlideLineAndPillarChartView slideWeekChartView, @NonNull Toolbar toolbar,
      @NonNull TextView tvWeekAvgText, @NonNull TextView tvWeekDayRecordTime,
      @NonNull TextView tvWeekRecodePecentImg, @NonNull TextView tvWeekRecodeSleepEffect,
      @NonNull TextView tvWeekRecodeSleepHelp, @NonNull TextView tvWeekRecordSleepGrade,
      @NonNull TextView tvWeekSleepHour, @NonNull TextView tvWeekSleepRecomend) {
    this.rootView = rootView;
    this.annularChartView = annularChartView;
    this.clWeekGradeView = clWeekGradeView;
    this.ivShare = ivShare;
    this.llScrol = llScrol;
    this.llWeekGradeView = llWeekGradeView;
    this.nsv = nsv;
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

  /**
   * Returns the root as a LinearLayout rather than a plain View, so callers can use it as a
   * container without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root is attached nowhere and its XML layout params are not applied, so
   * the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static Kang2sWeekRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Kang2sWeekRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater returns the parent
    // instead of the new layout when it attaches, and bind needs the layout's own root. Passing
    // parent still lets the root's layout params be built for that parent.
    View root = inflater.inflate(R.layout.kang2s_week_record_detail, parent, false);
    // Attaching requires a non-null parent: with attachToParent true and parent null, addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants, so the sixteen ids may sit at any
   * depth in the tree.
   */
  @NonNull
  public static Kang2sWeekRecordDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A break leaves the labelled block, skips the return, and falls through to the throw with id
    // still holding the view that was not found. The block ends in a return, so completing it
    // never reaches the throw.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the earliest is
      // reported. For example, if ivShare and toolbar are both absent, id is R.id.ivShare at the
      // break and toolbar is never looked up.
      id = R.id.annularChartView;
      AnnularChartView annularChartView = rootView.findViewById(id);
      if (annularChartView == null) {
        break missingId;
      }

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

      id = R.id.llScrol;
      LinearLayout llScrol = rootView.findViewById(id);
      if (llScrol == null) {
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

      id = R.id.tvWeekSleepRecomend;
      TextView tvWeekSleepRecomend = rootView.findViewById(id);
      if (tvWeekSleepRecomend == null) {
        break missingId;
      }

      // The root must be a LinearLayout. A root of any other type makes this cast throw
      // ClassCastException even after all sixteen lookups succeeded.
      return new Kang2sWeekRecordDetailBinding((LinearLayout) rootView, annularChartView,
          clWeekGradeView, ivShare, llScrol, llWeekGradeView, nsv, slideWeekChartView, toolbar,
          tvWeekAvgText, tvWeekDayRecordTime, tvWeekRecodePecentImg, tvWeekRecodeSleepEffect,
          tvWeekRecodeSleepHelp, tvWeekRecordSleepGrade, tvWeekSleepHour, tvWeekSleepRecomend);
    }
    // getResourceName turns the integer id into its full package:id/entry name, so the message
    // shows, for example, ...:id/nsv instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
