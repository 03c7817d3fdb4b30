/*
 * Holds typed references to the root ConstraintLayout and 43 child views of
 * R.layout.activity_guide, so callers can reach them without doing their own lookups. A caller can
 * pass a LayoutInflater to inflate, which inflates the layout and hands the new root to bind. A
 * caller can also call bind directly on a view tree that already exists. bind looks up each id
 * beneath the root in a fixed order and calls the private constructor only after every lookup has
 * returned a view. Every field is final, so a binding keeps the views it was built with for its
 * whole life.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dordetro.health2.R;

/**
 * Binding for activity_guide, holding 43 child views plus the root. All of them are
 * required, so every layout variant must keep all 43 ids with compatible types.
 */
public final class ActivityGuideBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. bind casts the view it receives to ConstraintLayout,
   * so the top element of the layout must be one.
   */
  private final ConstraintLayout rootView;

  /**
   * clGuide3 through clGuide8 are all cast to ConstraintLayout in bind. If the layout declares one
   * of these ids on another view class, bind fails with a ClassCastException, not with the
   * missing-view message.
   */
  public final ConstraintLayout clGuide3;

  public final ConstraintLayout clGuide4;

  public final ConstraintLayout clGuide5;

  public final ConstraintLayout clGuide6;

  public final ConstraintLayout clGuide7;

  public final ConstraintLayout clGuide8;

  public final FrameLayout flBtnBackAndNext;

  /**
   * From here through guideLine2 there are ten Guideline fields. Guideline is a View subclass, so
   * findViewById returns these helpers like any other child.
   */
  public final Guideline guide2Line1;

  public final Guideline guide3GuideLine1;

  public final Guideline guide3GuideLine2;

  public final Guideline guide4GuideLine;

  public final Guideline guide4GuideLine1;

  public final Guideline guide7Line1;

  public final Guideline guide8Line1;

  public final Guideline guideLine;

  public final Guideline guideLine1;

  public final Guideline guideLine2;

  public final ImageView ivBtnBack;

  public final ImageView ivBtnNext;

  public final ImageView ivGuideSignal;

  public final ImageView ivGuideWave;

  public final LinearLayout llDevice;

  public final LinearLayout llGuide1;

  /**
   * This field is typed ConstraintLayout, while the other fields with the ll prefix are
   * LinearLayout. bind casts it to ConstraintLayout to match.
   */
  public final ConstraintLayout llGuide2;

  public final LinearLayout llGuide4Text;

  public final LinearLayout llGuide6Text;

  public final LinearLayout llGuideText;

  public final ImageView lvAnimat;

  /**
   * The only LottieAnimationView field. lvAnimat and lvBatteryAnimat next to it are plain
   * ImageViews.
   */
  public final LottieAnimationView lvAnimatGuide5;

  public final ImageView lvBatteryAnimat;

  public final ImageView rightGuideBtn;

  public final TextView tvBtnCancle;

  public final TextView tvKang2Device;

  public final TextView tvKang2sDevice;

  /**
   * vLine1 through vLine7 and vStatusBar are declared as plain View, so bind stores them without a
   * cast and accepts a view of any class for these ids.
   */
  public final View vLine1;

  public final View vLine2;

  public final View vLine3;

  public final View vLine4;

  public final View vLine5;

  public final View vLine6;

  public final View vLine7;

  /**
   * Typed TextView, unlike vLine1 through vLine7, so the view with this id must be a TextView or a
   * subclass for the cast in bind to succeed.
   */
  public final TextView vLine8;

  public final View vStatusBar;

  /**
   * Private, so instances come only from bind, which supplies each argument only after its null
   * check has passed. The constructor does no checking of its own and copies each reference into
   * the matching field.
   */
  private ActivityGuideBinding(ConstraintLayout rootView,
      ConstraintLayout clGuide3, ConstraintLayout clGuide4,
      ConstraintLayout clGuide5, ConstraintLayout clGuide6,
      ConstraintLayout clGuide7, ConstraintLayout clGuide8,
      FrameLayout flBtnBackAndNext, Guideline guide2Line1,
      Guideline guide3GuideLine1, Guideline guide3GuideLine2,
      Guideline guide4GuideLine, Guideline guide4GuideLine1,
      Guideline guide7Line1, Guideline guide8Line1, Guideline guideLine,
      Guideline guideLine1, Guideline guideLine2, ImageView ivBtnBack,
      ImageView ivBtnNext, ImageView ivGuideSignal,
      ImageView ivGuideWave, LinearLayout llDevice, LinearLayout llGuide1,
      ConstraintLayout llGuide2, LinearLayout llGuide4Text,
      LinearLayout llGuide6Text, LinearLayout llGuideText,
      ImageView lvAnimat, LottieAnimationView lvAnimatGuide5,
      ImageView lvBatteryAnimat, ImageView rightGuideBtn,
      TextView tvBtnCancle, TextView tvKang2Device,
      TextView tvKang2sDevice, View vLine1, View vLine2,
      View vLine3, View vLine4, View vLine5, View vLine6,
      View vLine7, TextView vLine8, View vStatusBar) {
    this.rootView = rootView;
    this.clGuide3 = clGuide3;
    this.clGuide4 = clGuide4;
    this.clGuide5 = clGuide5;
    this.clGuide6 = clGuide6;
    this.clGuide7 = clGuide7;
    this.clGuide8 = clGuide8;
    this.flBtnBackAndNext = flBtnBackAndNext;
    this.guide2Line1 = guide2Line1;
    this.guide3GuideLine1 = guide3GuideLine1;
    this.guide3GuideLine2 = guide3GuideLine2;
    this.guide4GuideLine = guide4GuideLine;
    this.guide4GuideLine1 = guide4GuideLine1;
    this.guide7Line1 = guide7Line1;
    this.guide8Line1 = guide8Line1;
    this.guideLine = guideLine;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.ivBtnBack = ivBtnBack;
    this.ivBtnNext = ivBtnNext;
    this.ivGuideSignal = ivGuideSignal;
    this.ivGuideWave = ivGuideWave;
    this.llDevice = llDevice;
    this.llGuide1 = llGuide1;
    this.llGuide2 = llGuide2;
    this.llGuide4Text = llGuide4Text;
    this.llGuide6Text = llGuide6Text;
    this.llGuideText = llGuideText;
    this.lvAnimat = lvAnimat;
    this.lvAnimatGuide5 = lvAnimatGuide5;
    this.lvBatteryAnimat = lvBatteryAnimat;
    this.rightGuideBtn = rightGuideBtn;
    this.tvBtnCancle = tvBtnCancle;
    this.tvKang2Device = tvKang2Device;
    this.tvKang2sDevice = tvKang2sDevice;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
    this.vLine5 = vLine5;
    this.vLine6 = vLine6;
    this.vLine7 = vLine7;
    this.vLine8 = vLine8;
    this.vStatusBar = vStatusBar;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use the root
   * as a ConstraintLayout without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls inflate(inflater, null, false). With no parent, the inflated root gets no layout params
   * from a parent and is left unattached.
   */
  public static ActivityGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because parent.addView below would then
   * throw a NullPointerException.
   */
  public static ActivityGuideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is used only to build layout params
    // for the root, and the call then returns the inflated root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs. If a required view is missing, the exception comes
      // after the root has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all 43 views in field order. One absent id aborts the whole binding, so callers never
   * get a partly filled instance.
   */
  public static ActivityGuideBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared throw below. id is
    // assigned before each lookup, so after a break it still holds the id that failed. Example: if
    // clGuide3 and clGuide4 are found but clGuide5 is null, the block exits with id equal to
    // R.id.clGuide5, and the message names that resource.
    missingId: {
      id = R.id.clGuide3;
      // The cast runs before the null check. A null result passes the cast, but a view of another
      // class throws a ClassCastException here instead of reaching the missing-view message.
      ConstraintLayout clGuide3 = (ConstraintLayout) rootView.findViewById(id);
      if (clGuide3 == null) {
        break missingId;
      }

      id = R.id.clGuide4;
      ConstraintLayout clGuide4 = (ConstraintLayout) rootView.findViewById(id);
      if (clGuide4 == null) {
        break missingId;
      }

      id = R.id.clGuide5;
      ConstraintLayout clGuide5 = (ConstraintLayout) rootView.findViewById(id);
      if (clGuide5 == null) {
        break missingId;
      }

      id = R.id.clGuide6;
      ConstraintLayout clGuide6 = (ConstraintLayout) rootView.findViewById(id);
      if (clGuide6 == null) {
        break missingId;
      }

      id = R.id.clGuide7;
      ConstraintLayout clGuide7 = (ConstraintLayout) rootView.findViewById(id);
      if (clGuide7 == null) {
        break missingId;
      }

      id = R.id.clGuide8;
      ConstraintLayout clGuide8 = (ConstraintLayout) rootView.findViewById(id);
      if (clGuide8 == null) {
        break missingId;
      }

      id = R.id.flBtnBackAndNext;
      FrameLayout flBtnBackAndNext = (FrameLayout) rootView.findViewById(id);
      if (flBtnBackAndNext == null) {
        break missingId;
      }

      id = R.id.guide2Line1;
      Guideline guide2Line1 = (Guideline) rootView.findViewById(id);
      if (guide2Line1 == null) {
        break missingId;
      }

      id = R.id.guide3GuideLine1;
      Guideline guide3GuideLine1 = (Guideline) rootView.findViewById(id);
      if (guide3GuideLine1 == null) {
        break missingId;
      }

      id = R.id.guide3GuideLine2;
      Guideline guide3GuideLine2 = (Guideline) rootView.findViewById(id);
      if (guide3GuideLine2 == null) {
        break missingId;
      }

      id = R.id.guide4GuideLine;
      Guideline guide4GuideLine = (Guideline) rootView.findViewById(id);
      if (guide4GuideLine == null) {
        break missingId;
      }

      id = R.id.guide4GuideLine1;
      Guideline guide4GuideLine1 = (Guideline) rootView.findViewById(id);
      if (guide4GuideLine1 == null) {
        break missingId;
      }

      id = R.id.guide7Line1;
      Guideline guide7Line1 = (Guideline) rootView.findViewById(id);
      if (guide7Line1 == null) {
        break missingId;
      }

      id = R.id.guide8Line1;
      Guideline guide8Line1 = (Guideline) rootView.findViewById(id);
      if (guide8Line1 == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = (Guideline) rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.guideLine1;
      Guideline guideLine1 = (Guideline) rootView.findViewById(id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = (Guideline) rootView.findViewById(id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.ivBtnBack;
      ImageView ivBtnBack = (ImageView) rootView.findViewById(id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.ivBtnNext;
      ImageView ivBtnNext = (ImageView) rootView.findViewById(id);
      if (ivBtnNext == null) {
        break missingId;
      }

      id = R.id.ivGuideSignal;
      ImageView ivGuideSignal = (ImageView) rootView.findViewById(id);
      if (ivGuideSignal == null) {
        break missingId;
      }

      id = R.id.ivGuideWave;
      ImageView ivGuideWave = (ImageView) rootView.findViewById(id);
      if (ivGuideWave == null) {
        break missingId;
      }

      id = R.id.llDevice;
      LinearLayout llDevice = (LinearLayout) rootView.findViewById(id);
      if (llDevice == null) {
        break missingId;
      }

      id = R.id.llGuide1;
      LinearLayout llGuide1 = (LinearLayout) rootView.findViewById(id);
      if (llGuide1 == null) {
        break missingId;
      }

      id = R.id.llGuide2;
      ConstraintLayout llGuide2 = (ConstraintLayout) rootView.findViewById(id);
      if (llGuide2 == null) {
        break missingId;
      }

      id = R.id.llGuide4Text;
      LinearLayout llGuide4Text = (LinearLayout) rootView.findViewById(id);
      if (llGuide4Text == null) {
        break missingId;
      }

      id = R.id.llGuide6Text;
      LinearLayout llGuide6Text = (LinearLayout) rootView.findViewById(id);
      if (llGuide6Text == null) {
        break missingId;
      }

      id = R.id.llGuideText;
      LinearLayout llGuideText = (LinearLayout) rootView.findViewById(id);
      if (llGuideText == null) {
        break missingId;
      }

      id = R.id.lvAnimat;
      ImageView lvAnimat = (ImageView) rootView.findViewById(id);
      if (lvAnimat == null) {
        break missingId;
      }

      id = R.id.lvAnimatGuide5;
      LottieAnimationView lvAnimatGuide5 = (LottieAnimationView) rootView.findViewById(id);
      if (lvAnimatGuide5 == null) {
        break missingId;
      }

      id = R.id.lvBatteryAnimat;
      ImageView lvBatteryAnimat = (ImageView) rootView.findViewById(id);
      if (lvBatteryAnimat == null) {
        break missingId;
      }

      id = R.id.rightGuideBtn;
      ImageView rightGuideBtn = (ImageView) rootView.findViewById(id);
      if (rightGuideBtn == null) {
        break missingId;
      }

      id = R.id.tvBtnCancle;
      TextView tvBtnCancle = (TextView) rootView.findViewById(id);
      if (tvBtnCancle == null) {
        break missingId;
      }

      id = R.id.tvKang2Device;
      TextView tvKang2Device = (TextView) rootView.findViewById(id);
      if (tvKang2Device == null) {
        break missingId;
      }

      id = R.id.tvKang2sDevice;
      TextView tvKang2sDevice = (TextView) rootView.findViewById(id);
      if (tvKang2sDevice == null) {
        break missingId;
      }

      id = R.id.vLine1;
      // No cast, because the field is a plain View. Any view carrying this id is accepted.
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = rootView.findViewById(id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.vLine3;
      View vLine3 = rootView.findViewById(id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.vLine4;
      View vLine4 = rootView.findViewById(id);
      if (vLine4 == null) {
        break missingId;
      }

      id = R.id.vLine5;
      View vLine5 = rootView.findViewById(id);
      if (vLine5 == null) {
        break missingId;
      }

      id = R.id.vLine6;
      View vLine6 = rootView.findViewById(id);
      if (vLine6 == null) {
        break missingId;
      }

      id = R.id.vLine7;
      View vLine7 = rootView.findViewById(id);
      if (vLine7 == null) {
        break missingId;
      }

      id = R.id.vLine8;
      TextView vLine8 = (TextView) rootView.findViewById(id);
      if (vLine8 == null) {
        break missingId;
      }

      id = R.id.vStatusBar;
      // This is the last of the 43 checks. Passing it means every field will be non-null.
      View vStatusBar = rootView.findViewById(id);
      if (vStatusBar == null) {
        break missingId;
      }

      // Reached only when all 43 lookups returned non-null. The root is cast to ConstraintLayout
      // only at this point, so a root of another type fails after the children were already found.
      return new ActivityGuideBinding((ConstraintLayout) rootView, clGuide3, clGuide4,
          clGuide5, clGuide6, clGuide7, clGuide8, flBtnBackAndNext, guide2Line1, guide3GuideLine1,
          guide3GuideLine2, guide4GuideLine, guide4GuideLine1, guide7Line1, guide8Line1, guideLine,
          guideLine1, guideLine2, ivBtnBack, ivBtnNext, ivGuideSignal, ivGuideWave, llDevice, llGuide1,
          llGuide2, llGuide4Text, llGuide6Text, llGuideText, lvAnimat, lvAnimatGuide5,
          lvBatteryAnimat, rightGuideBtn, tvBtnCancle, tvKang2Device, tvKang2sDevice, vLine1, vLine2,
          vLine3, vLine4, vLine5, vLine6, vLine7, vLine8, vStatusBar);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, using the Resources of rootView.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate are not forced to catch it. The message is the
    // fixed prefix followed by the resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
