/*
 * Gives typed access to the root ConstraintLayout and four child views of
 * R.layout.item_resident_list, one of which is a RoundLinearLayout. inflate inflates the layout
 * and passes its root to bind. bind checks each id in order and builds the binding only when all
 * four views are found. A missing view ends binding with a NullPointerException naming its
 * resource.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.RoundLinearLayout;
import com.dordetro.health2.R;

public final class ItemResidentListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivAvatar;

  public final RoundLinearLayout rllFollow;

  public final TextView tvFollow;

  public final TextView tvNickname;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ItemResidentListBinding(ConstraintLayout rootView, ImageView ivAvatar,
      RoundLinearLayout rllFollow, TextView tvFollow,
      TextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.rllFollow = rllFollow;
    this.tvFollow = tvFollow;
    this.tvNickname = tvNickname;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemResidentListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it after
   * inflation.
   */
  public static ItemResidentListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Not attaching keeps the return value as the
    // inflated root.
    View root = inflater.inflate(R.layout.item_resident_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemResidentListBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup assigns id first, so a break leaves id pointing at the view that was missing.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = (ImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rllFollow;
      // The view with this id must be a RoundLinearLayout or a subclass. Any other class throws a
      // ClassCastException before the null check runs.
      RoundLinearLayout rllFollow = (RoundLinearLayout) rootView.findViewById(id);
      if (rllFollow == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = (TextView) rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // Runs only after all four lookups succeeded. The root is cast to ConstraintLayout at this
      // point.
      return new ItemResidentListBinding((ConstraintLayout) rootView, ivAvatar, rllFollow,
          tvFollow, tvNickname);
    }
    // Turns the failing int id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
