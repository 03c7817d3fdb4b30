/*
 * Binds the activity_set_password layout, a ConstraintLayout root, to typed fields: two
 * AppCompatEditText inputs, each with a RoundLinearLayout container, a confirm TextView, a Toolbar
 * and title and subtitle texts. Both inflate overloads end in bind, which resolves the eight
 * children in a fixed order and throws on the first one that is missing. An instance therefore
 * exists only when every field refers to a found view, and getRoot returns the root for attaching.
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

public final class ActivitySetPasswordBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot; bind sets it by casting the view it received to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final AppCompatEditText edtPassword;

  @NonNull
  public final AppCompatEditText edtPasswordAgain;

  @NonNull
  public final RoundLinearLayout rllEditPassword;

  @NonNull
  public final RoundLinearLayout rllEditPasswordAgain;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so construction goes through bind, which passes only references it has already
   * checked for null.
   */
  private ActivitySetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull AppCompatEditText edtPassword,
      @NonNull AppCompatEditText edtPasswordAgain, @NonNull RoundLinearLayout rllEditPassword,
      @NonNull RoundLinearLayout rllEditPasswordAgain, @NonNull Toolbar toolbar,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.edtPassword = edtPassword;
    this.edtPasswordAgain = edtPasswordAgain;
    this.rllEditPassword = rllEditPassword;
    this.rllEditPasswordAgain = rllEditPasswordAgain;
    this.toolbar = toolbar;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root; a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    // attachToParent true depends on parent being non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    // Checks run in field order and stop at the first missing view; if both edtPasswordAgain and
    // tvTitle are absent, edtPasswordAgain is the id reported.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      // findViewById casts generically, so a view under this id that is not an AppCompatEditText
      // throws ClassCastException here rather than reaching the null check.
      AppCompatEditText edtPassword = rootView.findViewById(id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtPasswordAgain;
      AppCompatEditText edtPasswordAgain = rootView.findViewById(id);
      if (edtPasswordAgain == null) {
        break missingId;
      }

      id = R.id.rllEditPassword;
      RoundLinearLayout rllEditPassword = rootView.findViewById(id);
      if (rllEditPassword == null) {
        break missingId;
      }

      id = R.id.rllEditPasswordAgain;
      RoundLinearLayout rllEditPasswordAgain = rootView.findViewById(id);
      if (rllEditPasswordAgain == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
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

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivitySetPasswordBinding((ConstraintLayout) rootView, btnConfirm, edtPassword,
          edtPasswordAgain, rllEditPassword, rllEditPasswordAgain, toolbar, tvSubtitle, tvTitle);
    }
    // id holds the resource whose lookup returned null; getResourceName expands it to
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
