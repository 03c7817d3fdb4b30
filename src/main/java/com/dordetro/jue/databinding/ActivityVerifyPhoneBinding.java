/*
 * Holds the views of the phone verification layout: a ConstraintLayout root with an edit field, a
 * button-like TextView, a toolbar and several labels. inflate inflates
 * R.layout.activity_verify_phone and calls bind. bind checks eight IDs in order, and on the first
 * absent one it throws a NullPointerException that carries the ID's resource name.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.base.ui.view.RoundLinearLayout;
import com.app.base.ui.view.Toolbar;
import com.dordetro.health2.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityVerifyPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNextStep;

  /**
   * An AppCompatEditText; a view of another class under this ID makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final AppCompatEditText edtPhone;

  /**
   * RoundLinearLayout comes from the base UI library, and bind requires the view under
   * rllEditPhone to be that class.
   */
  @NonNull
  public final RoundLinearLayout rllEditPhone;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvCountdownTime;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityVerifyPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNextStep, @NonNull AppCompatEditText edtPhone,
      @NonNull RoundLinearLayout rllEditPhone, @NonNull Toolbar toolbar,
      @NonNull TextView tvAreaCode, @NonNull TextView tvCountdownTime, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.edtPhone = edtPhone;
    this.rllEditPhone = rllEditPhone;
    this.toolbar = toolbar;
    this.tvAreaCode = tvAreaCode;
    this.tvCountdownTime = tvCountdownTime;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the container only for layout params; attaching happens separately, so the
    // method always returns the layout root.
    View root = inflater.inflate(R.layout.activity_verify_phone, parent, false);
    // When attachToParent is true, the container must not be null, or addView throws; bind then
    // runs with the view already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view's subtree must contain all eight IDs, and the view itself must be a ConstraintLayout.
   */
  @NonNull
  public static ActivityVerifyPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order fixes which ID is reported: if btnNextStep and tvTitle are both absent,
      // the first check breaks and names btnNextStep.
      id = R.id.btnNextStep;
      TextView btnNextStep = rootView.findViewById(id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      AppCompatEditText edtPhone = rootView.findViewById(id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.rllEditPhone;
      RoundLinearLayout rllEditPhone = rootView.findViewById(id);
      if (rllEditPhone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAreaCode;
      TextView tvAreaCode = rootView.findViewById(id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tvCountdownTime;
      TextView tvCountdownTime = rootView.findViewById(id);
      if (tvCountdownTime == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a wrong root type shows up as
      // ClassCastException, not as a missing ID.
      return new ActivityVerifyPhoneBinding((ConstraintLayout) rootView, btnNextStep, edtPhone,
          rllEditPhone, toolbar, tvAreaCode, tvCountdownTime, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
