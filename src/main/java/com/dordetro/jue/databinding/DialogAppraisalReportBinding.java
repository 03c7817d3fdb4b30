/*
 * Holds typed references to the root FrameLayout and fifteen children of the
 * dialog_appraisal_report layout, so callers avoid repeated view lookups. Both inflate overloads
 * end in bind. bind resolves every child by ID and is the only caller of the private constructor.
 * Every field is final and set once, so a binding reflects the view tree as it stood when bind
 * ran. If any child is missing, construction stops with a NullPointerException naming that ID, so
 * a caller never receives a partly filled binding.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;
import com.dordetro.jue.widget.SelectedStateAvatarView;

public final class DialogAppraisalReportBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose FrameLayout return type narrows the View
   * that the ViewBinding interface declares.
   */
  private final FrameLayout rootView;

  public final TextView btnEnterPlanet;

  public final TextView character1;

  public final TextView character2;

  public final TextView character3;

  public final TextView character4;

  public final FrameLayout flTitle;

  public final ImageView ivAppraisal;

  /**
   * The field has the project-specific SelectedStateAvatarView type, so the layout must declare
   * that class under ivAvatar; any other view class there fails the implicit cast in bind with a
   * ClassCastException.
   */
  public final SelectedStateAvatarView ivAvatar;

  public final ImageView ivCross;

  public final ImageView ivRadarAppraisalResult;

  public final LinearLayout llType;

  public final TextView tvAppraisalResult;

  public final TextView tvDesc;

  public final TextView tvTestAgain;

  public final TextView tvType;

  /**
   * Private, and reached only from bind after every lookup has passed its null check, so each
   * public field of a returned binding is non-null.
   */
  private DialogAppraisalReportBinding(FrameLayout rootView,
      TextView btnEnterPlanet, TextView character1,
      TextView character2, TextView character3, TextView character4,
      FrameLayout flTitle, ImageView ivAppraisal,
      SelectedStateAvatarView ivAvatar, ImageView ivCross,
      ImageView ivRadarAppraisalResult, LinearLayout llType,
      TextView tvAppraisalResult, TextView tvDesc, TextView tvTestAgain,
      TextView tvType) {
    this.rootView = rootView;
    this.btnEnterPlanet = btnEnterPlanet;
    this.character1 = character1;
    this.character2 = character2;
    this.character3 = character3;
    this.character4 = character4;
    this.flTitle = flTitle;
    this.ivAppraisal = ivAppraisal;
    this.ivAvatar = ivAvatar;
    this.ivCross = ivCross;
    this.ivRadarAppraisalResult = ivRadarAppraisalResult;
    this.llType = llType;
    this.tvAppraisalResult = tvAppraisalResult;
    this.tvDesc = tvDesc;
    this.tvTestAgain = tvTestAgain;
    this.tvType = tvType;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container; the caller must add getRoot() to a view hierarchy itself.
   */
  public static DialogAppraisalReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAppraisalReportBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here defers attachment until after inflation, while a non-null parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.dialog_appraisal_report, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAppraisalReportBinding bind(View rootView) {
    // Look up each required child in turn; the first one missing breaks out and is reported.
    int id;
    // The label gives every failure one exit, because success returns from inside the block.
    // Falling out of it therefore means a lookup returned null, and id still holds that lookup's
    // ID. For example, if character3 is absent, id equals R.id.character3 when the break runs.
    missingId: {
      id = R.id.btnEnterPlanet;
      TextView btnEnterPlanet = rootView.findViewById(id);
      if (btnEnterPlanet == null) {
        break missingId;
      }

      id = R.id.character1;
      TextView character1 = rootView.findViewById(id);
      if (character1 == null) {
        break missingId;
      }

      id = R.id.character2;
      TextView character2 = rootView.findViewById(id);
      if (character2 == null) {
        break missingId;
      }

      id = R.id.character3;
      TextView character3 = rootView.findViewById(id);
      if (character3 == null) {
        break missingId;
      }

      id = R.id.character4;
      TextView character4 = rootView.findViewById(id);
      if (character4 == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ivAppraisal;
      ImageView ivAppraisal = rootView.findViewById(id);
      if (ivAppraisal == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      SelectedStateAvatarView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCross;
      ImageView ivCross = rootView.findViewById(id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.ivRadarAppraisalResult;
      ImageView ivRadarAppraisalResult = rootView.findViewById(id);
      if (ivRadarAppraisalResult == null) {
        break missingId;
      }

      id = R.id.llType;
      LinearLayout llType = rootView.findViewById(id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.tvAppraisalResult;
      TextView tvAppraisalResult = rootView.findViewById(id);
      if (tvAppraisalResult == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTestAgain;
      TextView tvTestAgain = rootView.findViewById(id);
      if (tvTestAgain == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a FrameLayout. A root of another type
      // throws ClassCastException here, and only after all fifteen children have been found.
      return new DialogAppraisalReportBinding((FrameLayout) rootView, btnEnterPlanet, character1,
          character2, character3, character4, flTitle, ivAppraisal, ivAvatar, ivCross,
          ivRadarAppraisalResult, llType, tvAppraisalResult, tvDesc, tvTestAgain, tvType);
    }
    // Converts the numeric ID into its resource name so that the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
