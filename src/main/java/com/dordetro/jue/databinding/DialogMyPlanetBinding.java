/*
 * Binds the dialog_my_planet layout: a FrameLayout root with a close ImageView, a planet
 * ImageView, a LinearLayout, four numbered TextViews and a title TextView. inflate produces the
 * root and passes it to bind. bind resolves the eight children by ID, one after another, and
 * returns a fully populated instance only when all of them exist. Otherwise it throws a
 * NullPointerException naming the first missing ID. The fields are final, so replacing a child
 * view later does not update the binding.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;

public final class DialogMyPlanetBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView ivCross;

  public final ImageView ivMyPlanet;

  /**
   * The lookup only requires that llEmptyText exists in the layout. The binding itself never
   * changes the field's visibility or content.
   */
  public final LinearLayout llEmptyText;

  public final TextView tvMyPlanet1;

  public final TextView tvMyPlanet2;

  public final TextView tvMyPlanet3;

  public final TextView tvMyPlanet4;

  public final TextView tvTitle;

  private DialogMyPlanetBinding(FrameLayout rootView, ImageView ivCross,
      ImageView ivMyPlanet, LinearLayout llEmptyText,
      TextView tvMyPlanet1, TextView tvMyPlanet2, TextView tvMyPlanet3,
      TextView tvMyPlanet4, TextView tvTitle) {
    this.rootView = rootView;
    this.ivCross = ivCross;
    this.ivMyPlanet = ivMyPlanet;
    this.llEmptyText = llEmptyText;
    this.tvMyPlanet1 = tvMyPlanet1;
    this.tvMyPlanet2 = tvMyPlanet2;
    this.tvMyPlanet3 = tvMyPlanet3;
    this.tvMyPlanet4 = tvMyPlanet4;
    this.tvTitle = tvTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogMyPlanetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogMyPlanetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A root inflated with attachToParent false stays detached until the caller adds it; passing
    // true also requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_my_planet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogMyPlanetBinding bind(View rootView) {
    // Look up each required child in turn; the first one missing breaks out and is reported.
    int id;
    // The eight checks run in the order the constructor takes its arguments. id is overwritten
    // before each check, so after a break it names the view that was not found.
    missingId: {
      id = R.id.ivCross;
      ImageView ivCross = rootView.findViewById(id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.ivMyPlanet;
      ImageView ivMyPlanet = rootView.findViewById(id);
      if (ivMyPlanet == null) {
        break missingId;
      }

      id = R.id.llEmptyText;
      LinearLayout llEmptyText = rootView.findViewById(id);
      if (llEmptyText == null) {
        break missingId;
      }

      id = R.id.tvMyPlanet1;
      TextView tvMyPlanet1 = rootView.findViewById(id);
      if (tvMyPlanet1 == null) {
        break missingId;
      }

      id = R.id.tvMyPlanet2;
      TextView tvMyPlanet2 = rootView.findViewById(id);
      if (tvMyPlanet2 == null) {
        break missingId;
      }

      id = R.id.tvMyPlanet3;
      TextView tvMyPlanet3 = rootView.findViewById(id);
      if (tvMyPlanet3 == null) {
        break missingId;
      }

      id = R.id.tvMyPlanet4;
      TextView tvMyPlanet4 = rootView.findViewById(id);
      if (tvMyPlanet4 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight references are known to be non-null at this point. The remaining failure is a
      // ClassCastException if the root is not a FrameLayout.
      return new DialogMyPlanetBinding((FrameLayout) rootView, ivCross, ivMyPlanet, llEmptyText,
          tvMyPlanet1, tvMyPlanet2, tvMyPlanet3, tvMyPlanet4, tvTitle);
    }
    // Reports only the first missing ID. Any absent children later in the sequence stay unreported
    // until that one is added.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
