/*
 * Binds the fragment_dream_planet layout, whose root is a MultiStateView, to typed fields for a
 * constraint layout, a swipe-refresh layout, a plain view and a ViewPager2. Both inflate overloads
 * inflate the layout and call bind, which checks each required ID in a fixed order and casts the
 * root along the way; the first missing ID ends the lookups and is reported by resource name, so a
 * returned binding has no null fields.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.base.ui.view.MultiStateView;
import com.dordetro.health2.R;

public final class FragmentDreamPlanetBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final SwipeRefreshLayout srlDreamList;

  @NonNull
  public final View vBanner;

  @NonNull
  public final ViewPager2 vpPlanetList;

  private FragmentDreamPlanetBinding(@NonNull MultiStateView rootView,
      @NonNull ConstraintLayout clParent, @NonNull MultiStateView multiStateView,
      @NonNull SwipeRefreshLayout srlDreamList, @NonNull View vBanner,
      @NonNull ViewPager2 vpPlanetList) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.multiStateView = multiStateView;
    this.srlDreamList = srlDreamList;
    this.vBanner = vBanner;
    this.vpPlanetList = vpPlanetList;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDreamPlanetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDreamPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params during inflation, with adding done separately; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dream_planet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDreamPlanetBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still names the failed lookup.
    int id;
    missingId: {
      id = R.id.clParent;
      ConstraintLayout clParent = rootView.findViewById(id);
      if (clParent == null) {
        break missingId;
      }

      // The root cast comes after the clParent check, so a missing clParent is reported even when
      // the root has the wrong type; otherwise a wrong root type throws ClassCastException here.
      MultiStateView multiStateView = (MultiStateView) rootView;

      id = R.id.srlDreamList;
      SwipeRefreshLayout srlDreamList = rootView.findViewById(id);
      if (srlDreamList == null) {
        break missingId;
      }

      id = R.id.vBanner;
      // Typed as View, so any view class with this ID passes; only a missing ID fails.
      View vBanner = rootView.findViewById(id);
      if (vBanner == null) {
        break missingId;
      }

      id = R.id.vpPlanetList;
      ViewPager2 vpPlanetList = rootView.findViewById(id);
      if (vpPlanetList == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root is passed twice, as rootView and as
      // multiStateView, so both refer to one object.
      return new FragmentDreamPlanetBinding((MultiStateView) rootView, clParent,
          multiStateView, srlDreamList, vBanner, vpPlanetList);
    }
    // Converts the failed numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
