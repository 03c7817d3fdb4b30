/*
 * Binds fragment_dream_home_planet, whose root is a MultiStateView, to typed fields for a
 * ConstraintLayout, two guidelines, two round frames, a swipe-refresh container, two labels and a
 * ViewPager2. inflate builds the tree and calls bind, which looks up nine children by ID in field
 * order and throws for the first one missing. The multiStateView field is not looked up: it is the
 * root itself, so it and getRoot return the same object.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.base.ui.view.MultiStateView;
import com.app.base.ui.view.RoundFrameLayout;
import com.dordetro.health2.R;

public final class FragmentDreamHomePlanetBinding implements ViewBinding {
  /**
   * Same object as multiStateView; kept so getRoot can return the concrete root type that
   * ViewBinding requires.
   */
  private final MultiStateView rootView;

  public final ConstraintLayout clParent;

  public final Guideline guideLine1;

  public final Guideline guideLine2;

  /**
   * Aliases rootView, since bind fills it by casting the root rather than by a lookup.
   */
  public final MultiStateView multiStateView;

  public final RoundFrameLayout rflMyPlanet;

  public final RoundFrameLayout rflMyReport;

  public final SwipeRefreshLayout srlDreamList;

  public final TextView tvAppraisalReport;

  public final TextView tvMyPlanet;

  public final ViewPager2 vpPlanetList;

  private FragmentDreamHomePlanetBinding(MultiStateView rootView,
      ConstraintLayout clParent, Guideline guideLine1,
      Guideline guideLine2, MultiStateView multiStateView,
      RoundFrameLayout rflMyPlanet, RoundFrameLayout rflMyReport,
      SwipeRefreshLayout srlDreamList, TextView tvAppraisalReport,
      TextView tvMyPlanet, ViewPager2 vpPlanetList) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.multiStateView = multiStateView;
    this.rflMyPlanet = rflMyPlanet;
    this.rflMyReport = rflMyReport;
    this.srlDreamList = srlDreamList;
    this.tvAppraisalReport = tvAppraisalReport;
    this.tvMyPlanet = tvMyPlanet;
    this.vpPlanetList = vpPlanetList;
  }

  @Override
  public MultiStateView getRoot() {
    return rootView;
  }

  public static FragmentDreamHomePlanetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDreamHomePlanetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params but is not attached to here. When attachToParent is true,
    // addView does that and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dream_home_planet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDreamHomePlanetBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. The first null breaks out with id still set to that ID, so the
      // error names exactly the view that was missing.
      id = R.id.clParent;
      ConstraintLayout clParent = (ConstraintLayout) rootView.findViewById(id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.guideLine1;
      Guideline guideLine1 = (Guideline) rootView.findViewById(id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = (Guideline) rootView.findViewById(id);
      if (guideLine2 == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast directly, so id keeps the previous
      // value. A root that is not a MultiStateView throws ClassCastException instead of the
      // missing-view error.
      MultiStateView multiStateView = (MultiStateView) rootView;

      id = R.id.rflMyPlanet;
      RoundFrameLayout rflMyPlanet = (RoundFrameLayout) rootView.findViewById(id);
      if (rflMyPlanet == null) {
        break missingId;
      }

      id = R.id.rflMyReport;
      RoundFrameLayout rflMyReport = (RoundFrameLayout) rootView.findViewById(id);
      if (rflMyReport == null) {
        break missingId;
      }

      id = R.id.srlDreamList;
      SwipeRefreshLayout srlDreamList = (SwipeRefreshLayout) rootView.findViewById(id);
      if (srlDreamList == null) {
        break missingId;
      }

      id = R.id.tvAppraisalReport;
      TextView tvAppraisalReport = (TextView) rootView.findViewById(id);
      if (tvAppraisalReport == null) {
        break missingId;
      }

      id = R.id.tvMyPlanet;
      TextView tvMyPlanet = (TextView) rootView.findViewById(id);
      if (tvMyPlanet == null) {
        break missingId;
      }

      id = R.id.vpPlanetList;
      ViewPager2 vpPlanetList = (ViewPager2) rootView.findViewById(id);
      if (vpPlanetList == null) {
        break missingId;
      }

      return new FragmentDreamHomePlanetBinding((MultiStateView) rootView, clParent, guideLine1,
          guideLine2, multiStateView, rflMyPlanet, rflMyReport, srlDreamList, tvAppraisalReport,
          tvMyPlanet, vpPlanetList);
    }
    // For example, if tvMyPlanet is absent, id is R.id.tvMyPlanet and getResourceName turns it
    // into a package:type/entry name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
