/*
 * Binds the views of the activity_recommend_user layout, whose root is a ConstraintLayout, to
 * typed fields, including a RecyclerView and two TextViews, btnEnterPlanet and tvSkip. Both
 * inflate overloads end in bind, which looks up six child views in order and throws on the first
 * one that is missing. An instance therefore exists only when all six fields are non-null, and
 * getRoot exposes the root for attaching.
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

import com.app.base.ui.view.Toolbar;
import com.dordetro.health2.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityRecommendUserBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; it is the view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnEnterPlanet;

  @NonNull
  public final RecyclerView rvRecommendUser;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, so every reference passed in has already been checked for null.
   */
  private ActivityRecommendUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnEnterPlanet, @NonNull RecyclerView rvRecommendUser,
      @NonNull Toolbar toolbar, @NonNull TextView tvSkip, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnEnterPlanet = btnEnterPlanet;
    this.rvRecommendUser = rvRecommendUser;
    this.toolbar = toolbar;
    this.tvSkip = tvSkip;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind; attaching, if
    // requested, is done separately below.
    View root = inflater.inflate(R.layout.activity_recommend_user, parent, false);
    // The caller must pass a non-null parent whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendUserBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    // Order matters only for error reporting: if tvSkip and tvTitle are both missing, the break
    // happens at tvSkip and that is the id named.
    missingId: {
      id = R.id.btnEnterPlanet;
      TextView btnEnterPlanet = rootView.findViewById(id);
      if (btnEnterPlanet == null) {
        break missingId;
      }

      id = R.id.rvRecommendUser;
      RecyclerView rvRecommendUser = rootView.findViewById(id);
      if (rvRecommendUser == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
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

      // Reached only when all six lookups found a view; a root of any type other than
      // ConstraintLayout throws ClassCastException here.
      return new ActivityRecommendUserBinding((ConstraintLayout) rootView, btnEnterPlanet,
          rvRecommendUser, toolbar, tvSkip, tvSubtitle, tvTitle);
    }
    // After a break, id is the missing resource; getResourceName gives its full name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
