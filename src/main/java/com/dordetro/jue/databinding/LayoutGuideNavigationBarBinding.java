/*
 * Binds the layout_guide_navigation_bar layout, a ConstraintLayout root, to seven typed children:
 * a gif image, an arrow image and a text view for each of the ToLeft and ToRight sides, plus one
 * tvConfirm. Both inflate overloads inflate the tree and hand its root to bind. bind searches for
 * the seven ids in a fixed order, throws on the first one missing, and otherwise builds the
 * binding through the private constructor. Each field is final and non-null, tying the binding to
 * one view tree for its life.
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

public final class LayoutGuideNavigationBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGifToLeft;

  @NonNull
  public final ImageView ivGifToRight;

  @NonNull
  public final ImageView ivGuideArrowToLeft;

  @NonNull
  public final ImageView ivGuideArrowToRight;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGuideTextToLeft;

  @NonNull
  public final TextView tvGuideTextToRight;

  private LayoutGuideNavigationBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGifToLeft, @NonNull ImageView ivGifToRight,
      @NonNull ImageView ivGuideArrowToLeft, @NonNull ImageView ivGuideArrowToRight,
      @NonNull TextView tvConfirm, @NonNull TextView tvGuideTextToLeft,
      @NonNull TextView tvGuideTextToRight) {
    this.rootView = rootView;
    this.ivGifToLeft = ivGifToLeft;
    this.ivGifToRight = ivGifToRight;
    this.ivGuideArrowToLeft = ivGuideArrowToLeft;
    this.ivGuideArrowToRight = ivGuideArrowToRight;
    this.tvConfirm = tvConfirm;
    this.tvGuideTextToLeft = tvGuideTextToLeft;
    this.tvGuideTextToRight = tvGuideTextToRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, so callers can add it to a hierarchy or work
    // with it as a container without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutGuideNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached and its XML layout params are
    // dropped; the caller is responsible for placing getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because attaching would make inflate return parent, while bind must be
    // handed the layout root; parent is still passed so layout params for it are generated.
    View root = inflater.inflate(R.layout.layout_guide_navigation_bar, parent, false);
    // Attaching needs a non-null parent; a null parent here throws NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root was added, so a missing child throws while the root stays in
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutGuideNavigationBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The break skips the return and reaches the throw with id set to the failing lookup;
    // finishing the block returns first, so a complete tree never throws.
    missingId: {
      // Lookups go left before right, gifs then arrows then texts. For example, if
      // ivGuideArrowToRight and tvGuideTextToLeft are both absent, id is R.id.ivGuideArrowToRight
      // at the break and only that view is reported.
      id = R.id.ivGifToLeft;
      ImageView ivGifToLeft = rootView.findViewById(id);
      if (ivGifToLeft == null) {
        break missingId;
      }

      id = R.id.ivGifToRight;
      ImageView ivGifToRight = rootView.findViewById(id);
      if (ivGifToRight == null) {
        break missingId;
      }

      id = R.id.ivGuideArrowToLeft;
      ImageView ivGuideArrowToLeft = rootView.findViewById(id);
      if (ivGuideArrowToLeft == null) {
        break missingId;
      }

      id = R.id.ivGuideArrowToRight;
      ImageView ivGuideArrowToRight = rootView.findViewById(id);
      if (ivGuideArrowToRight == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvGuideTextToLeft;
      TextView tvGuideTextToLeft = rootView.findViewById(id);
      if (tvGuideTextToLeft == null) {
        break missingId;
      }

      id = R.id.tvGuideTextToRight;
      TextView tvGuideTextToRight = rootView.findViewById(id);
      if (tvGuideTextToRight == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another root type throws ClassCastException here even
      // after all seven views were found.
      return new LayoutGuideNavigationBarBinding((ConstraintLayout) rootView, ivGifToLeft,
          ivGifToRight, ivGuideArrowToLeft, ivGuideArrowToRight, tvConfirm, tvGuideTextToLeft,
          tvGuideTextToRight);
    }
    // getResourceName gives the package:id/entry form of the failing id, so the message names the
    // view, e.g. ...:id/tvConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
