/*
 * Holds typed references to the children of the fragment_set_avatar layout: two text views, a next
 * button and a RecyclerView. Both inflate overloads end in bind, which finds every child once and
 * builds the instance through the private constructor. A binding therefore exists only when all
 * four children were found under a ConstraintLayout root.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dordetro.health2.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentSetAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final RecyclerView rvAvatarList;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentSetAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull RecyclerView rvAvatarList, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.rvAvatarList = rvAvatarList;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens below instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_set_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetAvatarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = (TextView) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.rvAvatarList;
      RecyclerView rvAvatarList = (RecyclerView) rootView.findViewById(id);
      if (rvAvatarList == null) {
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

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentSetAvatarBinding((ConstraintLayout) rootView, btnNext, rvAvatarList,
          tvSubtitle, tvTitle);
    }
    // Here id holds the first ID whose lookup returned null, and the children after it were never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
