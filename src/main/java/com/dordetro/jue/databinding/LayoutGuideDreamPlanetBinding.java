/*
 * Binds the layout_guide_dream_planet layout, a ConstraintLayout root, to three typed children:
 * ivGif, tvConfirm and tvGuideText. Both inflate overloads create the tree and pass its root to
 * bind. bind looks the three up in order and builds the binding through the private constructor
 * only when none is missing. Each field is final, so a binding always refers to the views of the
 * single tree it was made from.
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

public final class LayoutGuideDreamPlanetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGuideText;

  /**
   * Private, so instances come only from bind, after all three views were found.
   */
  private LayoutGuideDreamPlanetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGif, @NonNull TextView tvConfirm, @NonNull TextView tvGuideText) {
    this.rootView = rootView;
    this.ivGif = ivGif;
    this.tvConfirm = tvConfirm;
    this.tvGuideText = tvGuideText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideDreamPlanetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is not attached, and layout params from its XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideDreamPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root rather than parent; passing
    // parent still gives the root layout params suited to it.
    View root = inflater.inflate(R.layout.layout_guide_dream_planet, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideDreamPlanetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // Order matters for the report: if ivGif is found but tvConfirm is not, id holds
      // R.id.tvConfirm at the break and tvGuideText is never looked up.
      id = R.id.ivGif;
      ImageView ivGif = rootView.findViewById(id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvGuideText;
      TextView tvGuideText = rootView.findViewById(id);
      if (tvGuideText == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException if the tree has
      // another root type.
      return new LayoutGuideDreamPlanetBinding((ConstraintLayout) rootView, ivGif, tvConfirm,
          tvGuideText);
    }
    // Converts the failing id into its package:id/entry resource name so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
