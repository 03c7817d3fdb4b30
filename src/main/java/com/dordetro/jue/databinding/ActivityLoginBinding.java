/*
 * Binds the activity_login layout, rooted in a ConstraintLayout, to eleven typed child views:
 * seven TextViews, two AppCompatEditTexts, a LinearLayout and a ToggleButton. inflate creates the
 * tree detached, adds it to the parent only when asked, and passes it to bind. bind looks up every
 * id in the order of the constructor's parameters, then either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnPrivacyPolicy;

  @NonNull
  public final TextView btnUserAgreement;

  @NonNull
  public final AppCompatEditText edtPassword;

  @NonNull
  public final AppCompatEditText edtPhone;

  @NonNull
  public final LinearLayout llLogin;

  /**
   * Typed as ToggleButton, so the layout must give this id a ToggleButton or subclass. Any other
   * view type makes the typed lookup throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ToggleButton togglePassword;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVerifyCode;

  /**
   * Seven of the twelve parameters are TextView, so argument order alone keeps each field tied to
   * its id; bind is the only caller and must keep that order.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLogin,
      @NonNull TextView btnPrivacyPolicy, @NonNull TextView btnUserAgreement,
      @NonNull AppCompatEditText edtPassword, @NonNull AppCompatEditText edtPhone,
      @NonNull LinearLayout llLogin, @NonNull ToggleButton togglePassword,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvVerifyCode) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnUserAgreement = btnUserAgreement;
    this.edtPassword = edtPassword;
    this.edtPhone = edtPhone;
    this.llLogin = llLogin;
    this.togglePassword = togglePassword;
    this.tvForgetPassword = tvForgetPassword;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvVerifyCode = tvVerifyCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form with no parent: the root gets no parent-supplied layout params and is
   * returned unattached.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the explicit addView below the only attach point;
    // with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Eleven lookups run in sequence, and the first null one is reported: for instance tvSubtitle
    // when both it and tvVerifyCode are absent.
    missingId: {
      id = R.id.btnLogin;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnPrivacyPolicy;
      TextView btnPrivacyPolicy = rootView.findViewById(id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btnUserAgreement;
      TextView btnUserAgreement = rootView.findViewById(id);
      if (btnUserAgreement == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      AppCompatEditText edtPassword = rootView.findViewById(id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      AppCompatEditText edtPhone = rootView.findViewById(id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.llLogin;
      LinearLayout llLogin = rootView.findViewById(id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.togglePassword;
      ToggleButton togglePassword = rootView.findViewById(id);
      if (togglePassword == null) {
        break missingId;
      }

      id = R.id.tvForgetPassword;
      TextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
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

      id = R.id.tvVerifyCode;
      TextView tvVerifyCode = rootView.findViewById(id);
      if (tvVerifyCode == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException at this point.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, btnPrivacyPolicy,
          btnUserAgreement, edtPassword, edtPhone, llLogin, togglePassword, tvForgetPassword,
          tvSubtitle, tvTitle, tvVerifyCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
