/*
 * Holds typed references to the children of the fragment_set_gender layout: title and subtitle
 * text views, a next button and two SelectedStateAvatarView instances. Both inflate overloads end
 * in bind, which searches the root's tree for each child in a fixed order and stops at the first
 * absent one. Only a full set reaches the private constructor, so every public field is non-null
 * once the object exists.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordetro.health2.R;
import com.dordetro.jue.widget.SelectedStateAvatarView;

import androidx.viewbinding.ViewBinding;

public final class FragmentSetGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final SelectedStateAvatarView ivFemale;

  @NonNull
  public final SelectedStateAvatarView ivMale;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentSetGenderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull SelectedStateAvatarView ivFemale, @NonNull SelectedStateAvatarView ivMale,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root that bind received, typed as the ConstraintLayout it was cast to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_set_gender, parent, false);
    // The inflater got attachToRoot false, so attaching is done here. With a null parent and true,
    // this dereferences null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetGenderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = (TextView) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivFemale;
      // The cast throws ClassCastException if the view with this ID is of another type, before the
      // null check runs.
      SelectedStateAvatarView ivFemale = (SelectedStateAvatarView) rootView.findViewById(id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.ivMale;
      SelectedStateAvatarView ivMale = (SelectedStateAvatarView) rootView.findViewById(id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentSetGenderBinding((ConstraintLayout) rootView, btnNext, ivFemale, ivMale,
          tvSubtitle, tvTitle);
    }
    // Turns the ID left in id into its full resource name for the message; no binding is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
