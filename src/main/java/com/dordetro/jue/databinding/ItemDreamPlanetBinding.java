/*
 * Binds the item_dream_planet layout to typed references for its eight child views, including one
 * custom PlanetLabelView. The inflate overloads build the view tree from the layout and pass its
 * root to bind. bind resolves each child by ID, stops at the first one missing, and only then
 * calls the private constructor with all of them. Every field is final, so a binding is tied to
 * the one tree it was built from.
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
import com.dordetro.jue.widget.PlanetLabelView;

import androidx.viewbinding.ViewBinding;

public final class ItemDreamPlanetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDreamWant;

  @NonNull
  public final ImageView ivDreamed;

  @NonNull
  public final ImageView ivPlanetBg;

  /**
   * Typed as the custom view class, so the view under this ID in the layout must be a
   * PlanetLabelView or a subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final PlanetLabelView planetLabelView;

  @NonNull
  public final TextView tvDreamWant;

  @NonNull
  public final TextView tvDreamed;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ItemDreamPlanetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDreamWant, @NonNull ImageView ivDreamed, @NonNull ImageView ivPlanetBg,
      @NonNull PlanetLabelView planetLabelView, @NonNull TextView tvDreamWant,
      @NonNull TextView tvDreamed, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDreamWant = ivDreamWant;
    this.ivDreamed = ivDreamed;
    this.ivPlanetBg = ivPlanetBg;
    this.planetLabelView = planetLabelView;
    this.tvDreamWant = tvDreamWant;
    this.tvDreamed = tvDreamed;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDreamPlanetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDreamPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's root instead of the
    // parent, which bind needs in order to find the children and cast the root.
    View root = inflater.inflate(R.layout.item_dream_planet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDreamPlanetBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.ivDreamWant;
      ImageView ivDreamWant = rootView.findViewById(id);
      if (ivDreamWant == null) {
        break missingId;
      }

      id = R.id.ivDreamed;
      ImageView ivDreamed = rootView.findViewById(id);
      if (ivDreamed == null) {
        break missingId;
      }

      id = R.id.ivPlanetBg;
      ImageView ivPlanetBg = rootView.findViewById(id);
      if (ivPlanetBg == null) {
        break missingId;
      }

      // The custom view is located the same way as the platform views, typed by the variable it is
      // assigned to.
      id = R.id.planetLabelView;
      PlanetLabelView planetLabelView = rootView.findViewById(id);
      if (planetLabelView == null) {
        break missingId;
      }

      id = R.id.tvDreamWant;
      TextView tvDreamWant = rootView.findViewById(id);
      if (tvDreamWant == null) {
        break missingId;
      }

      id = R.id.tvDreamed;
      TextView tvDreamed = rootView.findViewById(id);
      if (tvDreamed == null) {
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

      // The cast requires the bound view itself, not just a child, to be a ConstraintLayout.
      return new ItemDreamPlanetBinding((ConstraintLayout) rootView, ivDreamWant, ivDreamed,
          ivPlanetBg, planetLabelView, tvDreamWant, tvDreamed, tvSubtitle, tvTitle);
    }
    // Example: if the first three lookups succeed and planetLabelView is absent, id holds
    // R.id.planetLabelView and the exception text ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
