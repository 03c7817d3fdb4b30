/*
 * Binds the views of the activity_recommend_planet layout, whose root must be a ConstraintLayout,
 * to typed public fields. Both inflate overloads end in bind, which resolves eight child views in
 * a fixed order, three of them Guidelines and one a ViewPager2. It builds the object only when all
 * eight are present, so no field is ever null. getRoot hands back the root for the caller to
 * install as content or attach.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.app.base.ui.view.Toolbar;
import com.dordetro.health2.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityRecommendPlanetBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it holds the same view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGo;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpPlanetList;

  /**
   * Only bind calls this, and only after all eight lookups have returned non-null views.
   */
  private ActivityRecommendPlanetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGo, @NonNull Guideline guideLine, @NonNull Guideline guideLine2,
      @NonNull Guideline guideLine3, @NonNull Toolbar toolbar, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull ViewPager2 vpPlanetList) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.guideLine = guideLine;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.toolbar = toolbar;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vpPlanetList = vpPlanetList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendPlanetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout root, not the
    // parent; the parent, when given, still provides layout params.
    View root = inflater.inflate(R.layout.activity_recommend_planet, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendPlanetBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    // The first absent id in this sequence is the one reported; with both btnGo and vpPlanetList
    // missing, the break fires at btnGo.
    missingId: {
      id = R.id.btnGo;
      // Searches the whole subtree under rootView, including rootView itself; a view under this id
      // whose type does not match throws ClassCastException at this assignment.
      TextView btnGo = rootView.findViewById(id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = rootView.findViewById(id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.guideLine3;
      Guideline guideLine3 = rootView.findViewById(id);
      if (guideLine3 == null) {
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

      id = R.id.vpPlanetList;
      ViewPager2 vpPlanetList = rootView.findViewById(id);
      if (vpPlanetList == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityRecommendPlanetBinding((ConstraintLayout) rootView, btnGo, guideLine,
          guideLine2, guideLine3, toolbar, tvSubtitle, tvTitle, vpPlanetList);
    }
    // id still holds the value set just before the failing lookup, and getResourceName expands it
    // to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
