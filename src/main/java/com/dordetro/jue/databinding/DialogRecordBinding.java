/*
 * Binds the views of the dialog_record layout to typed, non-null fields so callers reach them
 * without repeated lookups. Callers get an instance by inflating the layout through either inflate
 * overload, or by passing an already inflated root to bind. Both paths end in bind, which looks up
 * every required ID under the root in a fixed order and only then calls the private constructor.
 * If any lookup fails, no instance is made and bind throws with the resource name of the first
 * missing ID, so a returned binding always holds all twenty-three child views plus the root.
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
import com.dordetro.jue.ui.sleep.views.SleepAidScoreView;

/**
 * Beyond getRoot, the only members are public final view fields, each set once by the constructor
 * and never reassigned.
 */
public final class DialogRecordBinding implements ViewBinding {
  /**
   * Holds the view that bind received, cast to FrameLayout; every other field was found by
   * searching from it, and getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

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
  public final LinearLayout llTop;

  @NonNull
  public final SleepAidScoreView sleepAidScoreView;

  @NonNull
  public final TextView tvAsleepTime;

  @NonNull
  public final TextView tvDeepSleepRatio;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvRecodeSleepEfficiency;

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
  public final TextView tvSummaryDay;

  @NonNull
  public final TextView tvText;

  /**
   * Private so that bind is the only way to create an instance; the arguments are stored without
   * checks because bind has already rejected every null lookup.
   */
  private DialogRecordBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clGradeView, @NonNull ImageView ivAlarm,
      @NonNull ImageView ivBtnDismiss, @NonNull ImageView ivDot, @NonNull ImageView ivDot1,
      @NonNull ImageView ivSleep, @NonNull LinearLayout llGoRecordDetail,
      @NonNull LinearLayout llTop, @NonNull SleepAidScoreView sleepAidScoreView,
      @NonNull TextView tvAsleepTime, @NonNull TextView tvDeepSleepRatio, @NonNull TextView tvHelp,
      @NonNull TextView tvRecodeSleepEfficiency, @NonNull TextView tvSleepAidEffect,
      @NonNull TextView tvSleepAidEffectPercent, @NonNull TextView tvSleepEndHr,
      @NonNull TextView tvSleepGrade, @NonNull TextView tvSleepGradeText,
      @NonNull TextView tvSleepGradeUnit, @NonNull TextView tvSleepHours,
      @NonNull TextView tvSleepStart, @NonNull TextView tvSummaryDay, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.clGradeView = clGradeView;
    this.ivAlarm = ivAlarm;
    this.ivBtnDismiss = ivBtnDismiss;
    this.ivDot = ivDot;
    this.ivDot1 = ivDot1;
    this.ivSleep = ivSleep;
    this.llGoRecordDetail = llGoRecordDetail;
    this.llTop = llTop;
    this.sleepAidScoreView = sleepAidScoreView;
    this.tvAsleepTime = tvAsleepTime;
    this.tvDeepSleepRatio = tvDeepSleepRatio;
    this.tvHelp = tvHelp;
    this.tvRecodeSleepEfficiency = tvRecodeSleepEfficiency;
    this.tvSleepAidEffect = tvSleepAidEffect;
    this.tvSleepAidEffectPercent = tvSleepAidEffectPercent;
    this.tvSleepEndHr = tvSleepEndHr;
    this.tvSleepGrade = tvSleepGrade;
    this.tvSleepGradeText = tvSleepGradeText;
    this.tvSleepGradeUnit = tvSleepGradeUnit;
    this.tvSleepHours = tvSleepHours;
    this.tvSleepStart = tvSleepStart;
    this.tvSummaryDay = tvSummaryDay;
    this.tvText = tvText;
  }

  /**
   * Returns the stored root itself, so attaching or detaching it moves all the views held in the
   * fields along with it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout attributes have nothing to resolve
   * against and the root starts without layout params built from them.
   */
  @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout params for the
    // root; attaching stays false here and is done by hand below, so binding runs the same way
    // whether or not the view is attached.
    View root = inflater.inflate(R.layout.dialog_record, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a required ID is missing the exception is
    // thrown with the view already inside parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a FrameLayout containing every ID below; returns a full binding or
   * throws NullPointerException naming the first ID not found.
   */
  @NonNull
  public static DialogRecordBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // just failed, for use in the message.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and falling through to
    // the throw; the block ends only by return or break.
    missingId: {
      // Setting id before each lookup ties the message to the right view: if ivAlarm is absent, id
      // equals R.id.ivAlarm at the break and that name is reported.
      id = R.id.clGradeView;
      // findViewById searches rootView and its descendants and returns the first match; the typed
      // assignment casts it, so a view with this ID but an incompatible class throws
      // ClassCastException instead of the missing-ID error.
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

      id = R.id.tvRecodeSleepEfficiency;
      TextView tvRecodeSleepEfficiency = rootView.findViewById(id);
      if (tvRecodeSleepEfficiency == null) {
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

      // Reached only after all twenty-three lookups succeed; the cast still throws
      // ClassCastException if the layout's root is not a FrameLayout.
      return new DialogRecordBinding((FrameLayout) rootView, clGradeView, ivAlarm, ivBtnDismiss,
          ivDot, ivDot1, ivSleep, llGoRecordDetail, llTop, sleepAidScoreView, tvAsleepTime,
          tvDeepSleepRatio, tvHelp, tvRecodeSleepEfficiency, tvSleepAidEffect,
          tvSleepAidEffectPercent, tvSleepEndHr, tvSleepGrade, tvSleepGradeText, tvSleepGradeUnit,
          tvSleepHours, tvSleepStart, tvSummaryDay, tvText);
    }
    // getResourceName turns the failed numeric ID into its full resource name, so the message
    // names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
