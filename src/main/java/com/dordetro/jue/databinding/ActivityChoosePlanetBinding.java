/*
 * Binds the activity_choose_planet layout: it keeps typed references to a MultiStateView, a
 * RecyclerView and a Toolbar under a ConstraintLayout root. Both inflate overloads finish in bind.
 * bind finds each view by id and throws a NullPointerException naming the first id it cannot find,
 * so every constructed binding has all three fields set.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.MultiStateView;
import com.app.base.ui.view.Toolbar;
import com.dordetro.health2.R;

public final class ActivityChoosePlanetBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecyclerView rvPlantCategory;

  @NonNull
  public final Toolbar toolbar;

  private ActivityChoosePlanetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiStateView multiStateView, @NonNull RecyclerView rvPlantCategory,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.multiStateView = multiStateView;
    this.rvPlantCategory = rvPlantCategory;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoosePlanetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that the returned view is the layout's own root, then attaches
   * it by hand only if asked. Passing true for attachToParent requires a non-null parent.
   */
  @NonNull
  public static ActivityChoosePlanetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_planet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoosePlanetBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported by name if it is missing.
    int id;
    // id changes before every lookup, so breaking out leaves it on the missing view's id. The
    // order is multiStateView, rvPlantCategory, then toolbar, and the message names only the first
    // of these that is absent.
    missingId: {
      id = R.id.multiStateView;
      MultiStateView multiStateView = (MultiStateView) rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.rvPlantCategory;
      RecyclerView rvPlantCategory = (RecyclerView) rootView.findViewById(id);
      if (rvPlantCategory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all three children were found; a
      // root of another type throws ClassCastException instead of the missing-view error.
      return new ActivityChoosePlanetBinding((ConstraintLayout) rootView, multiStateView,
          rvPlantCategory, toolbar);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
