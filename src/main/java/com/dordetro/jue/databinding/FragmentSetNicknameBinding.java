/*
 * Holds typed references to the children of the fragment_set_nickname layout: a complete button,
 * an AppCompatEditText, two text views and a plain View. Callers get an instance only from bind,
 * directly or through inflate. bind looks up the five children in order and either builds the
 * binding from all of them or throws for the first missing one.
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

import com.dordetro.health2.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentSetNicknameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnComplete;

  @NonNull
  public final AppCompatEditText edtNickname;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Kept as a plain View, so any view type under this ID satisfies bind.
   */
  @NonNull
  public final View vLine;

  private FragmentSetNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnComplete, @NonNull AppCompatEditText edtNickname,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.edtNickname = edtNickname;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // The caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_set_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetNicknameBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnComplete;
      TextView btnComplete = (TextView) rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.edtNickname;
      AppCompatEditText edtNickname = (AppCompatEditText) rootView.findViewById(id);
      if (edtNickname == null) {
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

      id = R.id.vLine;
      // Unlike the other lookups this one has no cast, so only absence, not view type, can make it
      // fail.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so a layout whose top element is not a
      // ConstraintLayout fails here with ClassCastException even when every child exists.
      return new FragmentSetNicknameBinding((ConstraintLayout) rootView, btnComplete, edtNickname,
          tvSubtitle, tvTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
