/*
 * Gives typed access to the root ConstraintLayout and two ImageViews of
 * R.layout.item_select_image. inflate inflates the layout and passes its root to bind. bind looks
 * up ivImage and then ivRemove, and returns a binding only when both are present. Otherwise it
 * throws a NullPointerException naming the missing id.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;

public final class ItemSelectImageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivImage;

  public final ImageView ivRemove;

  private ItemSelectImageBinding(ConstraintLayout rootView, ImageView ivImage,
      ImageView ivRemove) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivRemove = ivRemove;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSelectImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it.
   */
  public static ItemSelectImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSelectImageBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // ivImage is checked first, so if both ids are missing, the message names R.id.ivImage.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = (ImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView ivRemove = (ImageView) rootView.findViewById(id);
      if (ivRemove == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children were found.
      return new ItemSelectImageBinding((ConstraintLayout) rootView, ivImage, ivRemove);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
