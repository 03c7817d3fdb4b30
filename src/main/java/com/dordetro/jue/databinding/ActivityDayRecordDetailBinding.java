/*
 * Binds the activity_day_record_detail layout: it keeps typed references to thirty-two child views
 * under a LinearLayout root, including two view classes from this project's sleep views package.
 * Both inflate overloads finish in bind. bind walks the root for each id in a fixed order, stops
 * at the first one missing with a NullPointerException naming it, and otherwise passes every view
 * to the private constructor. Because bind checks every lookup for null before construction, each
 * public field of a binding is non-null, and each is final, so it keeps pointing at the same view
 * for the binding's lifetime.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.Toolbar;
import com.dordetro.health2.R;
import com.dordetro.jue.ui.sleep.views.SleepAidScoreView;
import com.dordetro.jue.ui.sleep.views.SleepStatusView;

public final class ActivityDayRecordDetailBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts whatever it is given to LinearLayout, so a root
   * of another class fails with ClassCastException once all children have been found.
   */
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clGradeView;

  @NonNull
  public final ConstraintLayout clSleepStatusView;

  /**
   * Typed as HorizontalScrollView, so the layout must declare this id on that class or a subclass,
   * or the cast in bind fails.
   */
  @NonNull
  public final HorizontalScrollView hsvDayScrollView;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llScroll;

  @NonNull
  public final LinearLayout llTop;

  /**
   * The field name is used as it stands. The cast in bind requires the view with this id to be a
   * NestedScrollView.
   */
  @NonNull
  public final NestedScrollView nsv;

  /**
   * SleepAidScoreView and SleepStatusView are this project's own view classes, imported from its
   * sleep views package. bind casts to them directly, so the layout must use these exact classes
   * or subclasses for these ids.
   */
  @NonNull
  public final SleepAidScoreView sleepAidScoreView;

  @NonNull
  public final SleepStatusView sleepStatusView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This and the TextView fields below are bound the same way. Each id must exist under the root
   * and be a TextView or subclass, and there are twenty-two of them in all.
   */
  @NonNull
  public final TextView tvAsleepTime;

  @NonNull
  public final TextView tvAsleepTimeValue;

  @NonNull
  public final TextView tvDeepSleepRatio;

  @NonNull
  public final TextView tvDeepSleepRatioValue;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvHeartRateValue;

  @NonNull
  public final TextView tvSleepAidEffect;

  @NonNull
  public final TextView tvSleepAidEffectPercent;

  @NonNull
  public final TextView tvSleepEffect;

  @NonNull
  public final TextView tvSleepEffectValue;

  @NonNull
  public final TextView tvSleepEndHr;

  @NonNull
  public final TextView tvSleepGrade;

  @NonNull
  public final TextView tvSleepGradeText;

  @NonNull
  public final TextView tvSleepGradeUnit;

  @NonNull
  public final TextView tvSleepHelp;

  @NonNull
  public final TextView tvSleepHours;

  @NonNull
  public final TextView tvSleepRecomend;

  @NonNull
  public final TextView tvSleepStart;

  @NonNull
  public final TextView tvSleepStatus;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTurnOverNum;

  @NonNull
  public final TextView tvTurnOverNumValue;

  /**
   * Thirty-three positional parameters, twenty-two of them TextView. The call in bind must list
   * arguments in this exact order, because swapping two views of the same type compiles silently
   * and leaves fields pointing at the wrong views.
   */
  private ActivityDayRecordDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clGradeView, @NonNull ConstraintLayout clSleepStatusView,
      @NonNull HorizontalScrollView hsvDayScrollView, @NonNull ImageView ivShare,
      @NonNull LinearLayout llScroll, @NonNull LinearLayout llTop, @NonNull NestedScrollView nsv,
      @NonNull SleepAidScoreView sleepAidScoreView, @NonNull SleepStatusView sleepStatusView,
      @NonNull Toolbar toolbar, @NonNull TextView tvAsleepTime, @NonNull TextView tvAsleepTimeValue,
      @NonNull TextView tvDeepSleepRatio, @NonNull TextView tvDeepSleepRatioValue,
      @NonNull TextView tvHeartRate, @NonNull TextView tvHeartRateValue,
      @NonNull TextView tvSleepAidEffect, @NonNull TextView tvSleepAidEffectPercent,
      @NonNull TextView tvSleepEffect, @NonNull TextView tvSleepEffectValue,
      @NonNull TextView tvSleepEndHr, @NonNull TextView tvSleepGrade,
      @NonNull TextView tvSleepGradeText, @NonNull TextView tvSleepGradeUnit,
      @NonNull TextView tvSleepHelp, @NonNull TextView tvSleepHours,
      @NonNull TextView tvSleepRecomend, @NonNull TextView tvSleepStart,
      @NonNull TextView tvSleepStatus, @NonNull TextView tvText, @NonNull TextView tvTurnOverNum,
      @NonNull TextView tvTurnOverNumValue) {
    // Each assignment stores the reference exactly as bind passed it in, so the binding and the
    // view tree share the same view objects.
    this.rootView = rootView;
    this.clGradeView = clGradeView;
    this.clSleepStatusView = clSleepStatusView;
    this.hsvDayScrollView = hsvDayScrollView;
    this.ivShare = ivShare;
    this.llScroll = llScroll;
    this.llTop = llTop;
    this.nsv = nsv;
    this.sleepAidScoreView = sleepAidScoreView;
    this.sleepStatusView = sleepStatusView;
    this.toolbar = toolbar;
    this.tvAsleepTime = tvAsleepTime;
    this.tvAsleepTimeValue = tvAsleepTimeValue;
    this.tvDeepSleepRatio = tvDeepSleepRatio;
    this.tvDeepSleepRatioValue = tvDeepSleepRatioValue;
    this.tvHeartRate = tvHeartRate;
    this.tvHeartRateValue = tvHeartRateValue;
    this.tvSleepAidEffect = tvSleepAidEffect;
    this.tvSleepAidEffectPercent = tvSleepAidEffectPercent;
    this.tvSleepEffect = tvSleepEffect;
    this.tvSleepEffectValue = tvSleepEffectValue;
    this.tvSleepEndHr = tvSleepEndHr;
    this.tvSleepGrade = tvSleepGrade;
    this.tvSleepGradeText = tvSleepGradeText;
    this.tvSleepGradeUnit = tvSleepGradeUnit;
    this.tvSleepHelp = tvSleepHelp;
    this.tvSleepHours = tvSleepHours;
    this.tvSleepRecomend = tvSleepRecomend;
    this.tvSleepStart = tvSleepStart;
    this.tvSleepStatus = tvSleepStatus;
    this.tvText = tvText;
    this.tvTurnOverNum = tvTurnOverNum;
    this.tvTurnOverNumValue = tvTurnOverNumValue;
  }

  /**
   * Returns the LinearLayout root that bind was given. Callers use it as the content view or add
   * it to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching. The root's layout_ attributes yield no
   * LayoutParams here, which suits setContentView, where the window supplies them.
   */
  @NonNull
  public static ActivityDayRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it without a
   * check.
   */
  @NonNull
  public static ActivityDayRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the layout root instead of the parent, so bind always
    // receives the view this binding is built around. A non-null parent still lets the inflater
    // build suitable LayoutParams.
    View root = inflater.inflate(R.layout.activity_day_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs one findViewById per required view, thirty-two in all. Each lookup searches rootView and
   * all its descendants, so a view nested at any depth is found. If two views share an id,
   * whichever the search reaches first is bound.
   */
  @NonNull
  public static ActivityDayRecordDetailBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported by name if it is missing.
    int id;
    // Any failed lookup breaks out of this block and skips the constructor. Because id is set
    // before each lookup, it still holds the failing id afterwards. Only the first missing view in
    // this order is reported: with tvHeartRate and tvSleepHours both absent, the message names
    // tvHeartRate, since it is checked earlier.
    missingId: {
      id = R.id.clGradeView;
      // The cast runs before the null check. A view with this id but another class throws
      // ClassCastException rather than reaching the missing-view path.
      ConstraintLayout clGradeView = (ConstraintLayout) rootView.findViewById(id);
      if (clGradeView == null) {
        break missingId;
      }

      id = R.id.clSleepStatusView;
      ConstraintLayout clSleepStatusView = (ConstraintLayout) rootView.findViewById(id);
      if (clSleepStatusView == null) {
        break missingId;
      }

      id = R.id.hsvDayScrollView;
      HorizontalScrollView hsvDayScrollView = (HorizontalScrollView) rootView.findViewById(id);
      if (hsvDayScrollView == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = (ImageView) rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llScroll;
      LinearLayout llScroll = (LinearLayout) rootView.findViewById(id);
      if (llScroll == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = (LinearLayout) rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = (NestedScrollView) rootView.findViewById(id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.sleepAidScoreView;
      SleepAidScoreView sleepAidScoreView = (SleepAidScoreView) rootView.findViewById(id);
      if (sleepAidScoreView == null) {
        break missingId;
      }

      id = R.id.sleepStatusView;
      SleepStatusView sleepStatusView = (SleepStatusView) rootView.findViewById(id);
      if (sleepStatusView == null) {
        break missingId;
      }

      // toolbar is an id name that other layouts also use; the lookup only searches under this
      // rootView, so it binds the toolbar inside this layout.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAsleepTime;
      TextView tvAsleepTime = (TextView) rootView.findViewById(id);
      if (tvAsleepTime == null) {
        break missingId;
      }

      id = R.id.tvAsleepTimeValue;
      TextView tvAsleepTimeValue = (TextView) rootView.findViewById(id);
      if (tvAsleepTimeValue == null) {
        break missingId;
      }

      id = R.id.tvDeepSleepRatio;
      TextView tvDeepSleepRatio = (TextView) rootView.findViewById(id);
      if (tvDeepSleepRatio == null) {
        break missingId;
      }

      id = R.id.tvDeepSleepRatioValue;
      TextView tvDeepSleepRatioValue = (TextView) rootView.findViewById(id);
      if (tvDeepSleepRatioValue == null) {
        break missingId;
      }

      id = R.id.tvHeartRate;
      TextView tvHeartRate = (TextView) rootView.findViewById(id);
      if (tvHeartRate == null) {
        break missingId;
      }

      id = R.id.tvHeartRateValue;
      TextView tvHeartRateValue = (TextView) rootView.findViewById(id);
      if (tvHeartRateValue == null) {
        break missingId;
      }

      id = R.id.tvSleepAidEffect;
      TextView tvSleepAidEffect = (TextView) rootView.findViewById(id);
      if (tvSleepAidEffect == null) {
        break missingId;
      }

      id = R.id.tvSleepAidEffectPercent;
      TextView tvSleepAidEffectPercent = (TextView) rootView.findViewById(id);
      if (tvSleepAidEffectPercent == null) {
        break missingId;
      }

      id = R.id.tvSleepEffect;
      TextView tvSleepEffect = (TextView) rootView.findViewById(id);
      if (tvSleepEffect == null) {
        break missingId;
      }

      id = R.id.tvSleepEffectValue;
      TextView tvSleepEffectValue = (TextView) rootView.findViewById(id);
      if (tvSleepEffectValue == null) {
        break missingId;
      }

      id = R.id.tvSleepEndHr;
      TextView tvSleepEndHr = (TextView) rootView.findViewById(id);
      if (tvSleepEndHr == null) {
        break missingId;
      }

      id = R.id.tvSleepGrade;
      TextView tvSleepGrade = (TextView) rootView.findViewById(id);
      if (tvSleepGrade == null) {
        break missingId;
      }

      id = R.id.tvSleepGradeText;
      TextView tvSleepGradeText = (TextView) rootView.findViewById(id);
      if (tvSleepGradeText == null) {
        break missingId;
      }

      id = R.id.tvSleepGradeUnit;
      TextView tvSleepGradeUnit = (TextView) rootView.findViewById(id);
      if (tvSleepGradeUnit == null) {
        break missingId;
      }

      id = R.id.tvSleepHelp;
      TextView tvSleepHelp = (TextView) rootView.findViewById(id);
      if (tvSleepHelp == null) {
        break missingId;
      }

      id = R.id.tvSleepHours;
      TextView tvSleepHours = (TextView) rootView.findViewById(id);
      if (tvSleepHours == null) {
        break missingId;
      }

      id = R.id.tvSleepRecomend;
      TextView tvSleepRecomend = (TextView) rootView.findViewById(id);
      if (tvSleepRecomend == null) {
        break missingId;
      }

      id = R.id.tvSleepStart;
      TextView tvSleepStart = (TextView) rootView.findViewById(id);
      if (tvSleepStart == null) {
        break missingId;
      }

      id = R.id.tvSleepStatus;
      TextView tvSleepStatus = (TextView) rootView.findViewById(id);
      if (tvSleepStatus == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTurnOverNum;
      TextView tvTurnOverNum = (TextView) rootView.findViewById(id);
      if (tvTurnOverNum == null) {
        break missingId;
      }

      id = R.id.tvTurnOverNumValue;
      TextView tvTurnOverNumValue = (TextView) rootView.findViewById(id);
      if (tvTurnOverNumValue == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups succeeded. The root cast to LinearLayout happens
      // last, so a wrongly typed root is seen only after every child id is present.
      return new ActivityDayRecordDetailBinding((LinearLayout) rootView, clGradeView,
          clSleepStatusView, hsvDayScrollView, ivShare, llScroll, llTop, nsv, sleepAidScoreView,
          sleepStatusView, toolbar, tvAsleepTime, tvAsleepTimeValue, tvDeepSleepRatio,
          tvDeepSleepRatioValue, tvHeartRate, tvHeartRateValue, tvSleepAidEffect,
          tvSleepAidEffectPercent, tvSleepEffect, tvSleepEffectValue, tvSleepEndHr, tvSleepGrade,
          tvSleepGradeText, tvSleepGradeUnit, tvSleepHelp, tvSleepHours, tvSleepRecomend,
          tvSleepStart, tvSleepStatus, tvText, tvTurnOverNum, tvTurnOverNumValue);
    }
    // Turns the numeric id left by the break into its full resource name, so the message shows the
    // exact view id missing from the layout.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
