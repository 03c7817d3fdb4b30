/*
 * Binds the item_recommend_planet layout, a ConstraintLayout root holding an ImageView and a
 * TextView, to typed fields. inflate turns the layout into a view tree and passes its root to
 * bind. bind looks up both children by ID and constructs the binding only when both exist.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordetro.health2.R;

import androidx.viewbinding.ViewBinding;

public final class ItemRecommendPlanetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlanet;

  @NonNull
  public final TextView tvPlanetName;

  /**
   * Private; bind is the only way in, so both fields are always non-null.
   */
  private ItemRecommendPlanetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlanet, @NonNull TextView tvPlanetName) {
    this.rootView = rootView;
    this.ivPlanet = ivPlanet;
    this.tvPlanetName = tvPlanetName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendPlanetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the inflater returns the item root; if attachToParent is set,
    // the root is added to the parent below.
    View root = inflater.inflate(R.layout.item_recommend_planet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendPlanetBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // ivPlanet is checked before tvPlanetName, so if both are missing the error names ivPlanet.
      id = R.id.ivPlanet;
      ImageView ivPlanet = rootView.findViewById(id);
      if (ivPlanet == null) {
        break missingId;
      }

      id = R.id.tvPlanetName;
      TextView tvPlanetName = rootView.findViewById(id);
      if (tvPlanetName == null) {
        break missingId;
      }

      return new ItemRecommendPlanetBinding((ConstraintLayout) rootView, ivPlanet, tvPlanetName);
    }
    // The failed ID is turned into its resource name only here, on the error path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
