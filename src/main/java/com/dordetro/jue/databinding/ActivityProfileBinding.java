/*
 * Binds the activity_profile layout, exposing its ConstraintLayout root and eleven views for
 * username, birthday, gender and avatar, plus a complete button and the Toolbar. The inflate
 * overloads produce the tree, and both end in bind. bind resolves the eleven ids in a fixed order
 * and throws with the name of the first missing one. Instances exist only after every lookup has
 * returned a view, so the public fields are never null.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.Toolbar;
import com.dordetro.health2.R;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText edtUsername;

  @NonNull
  public final FrameLayout flBirthday;

  @NonNull
  public final FrameLayout flGender;

  @NonNull
  public final FrameLayout flUsername;

  /**
   * A ConstraintLayout helper rather than a drawn view; changing its visibility applies to the
   * views it references.
   */
  @NonNull
  public final Group groupAvatar;

  @NonNull
  public final ImageButton ibComplete;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvChangeAvatar;

  @NonNull
  public final TextView tvGender;

  /**
   * Private; the only caller is bind, after each argument has been checked.
   */
  private ActivityProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText edtUsername, @NonNull FrameLayout flBirthday,
      @NonNull FrameLayout flGender, @NonNull FrameLayout flUsername, @NonNull Group groupAvatar,
      @NonNull ImageButton ibComplete, @NonNull ImageView ivAvatar, @NonNull Toolbar toolbar,
      @NonNull TextView tvBirthday, @NonNull TextView tvChangeAvatar, @NonNull TextView tvGender) {
    this.rootView = rootView;
    this.edtUsername = edtUsername;
    this.flBirthday = flBirthday;
    this.flGender = flGender;
    this.flUsername = flUsername;
    this.groupAvatar = groupAvatar;
    this.ibComplete = ibComplete;
    this.ivAvatar = ivAvatar;
    this.toolbar = toolbar;
    this.tvBirthday = tvBirthday;
    this.tvChangeAvatar = tvChangeAvatar;
    this.tvGender = tvGender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a container; the caller attaches the returned root, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params here. Attachment happens through addView so the
    // inflater never adds the view twice, and a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Order matters for the report: if both flGender and tvGender are missing, the break at
    // flGender fires first and the message names flGender.
    missingId: {
      id = R.id.edtUsername;
      AppCompatEditText edtUsername = rootView.findViewById(id);
      if (edtUsername == null) {
        break missingId;
      }

      id = R.id.flBirthday;
      FrameLayout flBirthday = rootView.findViewById(id);
      if (flBirthday == null) {
        break missingId;
      }

      id = R.id.flGender;
      FrameLayout flGender = rootView.findViewById(id);
      if (flGender == null) {
        break missingId;
      }

      id = R.id.flUsername;
      FrameLayout flUsername = rootView.findViewById(id);
      if (flUsername == null) {
        break missingId;
      }

      id = R.id.groupAvatar;
      // Looked up like any child, so groupAvatar must carry this id in the layout even though it
      // draws nothing.
      Group groupAvatar = rootView.findViewById(id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.ibComplete;
      ImageButton ibComplete = rootView.findViewById(id);
      if (ibComplete == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvChangeAvatar;
      TextView tvChangeAvatar = rootView.findViewById(id);
      if (tvChangeAvatar == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      // Cast rather than looked up, so the root must be a ConstraintLayout, or this throws
      // ClassCastException after all eleven lookups have passed.
      return new ActivityProfileBinding((ConstraintLayout) rootView, edtUsername, flBirthday,
          flGender, flUsername, groupAvatar, ibComplete, ivAvatar, toolbar, tvBirthday,
          tvChangeAvatar, tvGender);
    }
    // getResourceName maps the numeric id back to its package:id/name form, making the exception
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
