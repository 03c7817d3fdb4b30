/*
 * Binds the item_post_image layout, a ConstraintLayout root holding an image view of a custom
 * class and a removal icon, to typed fields. inflate builds the tree and bind checks both ids
 * before any instance exists, throwing NullPointerException that names the first absent view.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;
import com.dordetro.jue.widget.SelectStateImageView;

public final class ItemPostImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectStateImageView ivImage;

  @NonNull
  public final ImageView ivRemove;

  private ItemPostImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectStateImageView ivImage, @NonNull ImageView ivRemove) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivRemove = ivRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; whether to add the view to it is
    // decided by the check below.
    View root = inflater.inflate(R.layout.item_post_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostImageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivImage;
      // This lookup runs before the one for ivRemove, so when both views are missing the exception
      // names this id.
      SelectStateImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView ivRemove = rootView.findViewById(id);
      if (ivRemove == null) {
        break missingId;
      }

      // Succeeds only when rootView is a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new ItemPostImageBinding((ConstraintLayout) rootView, ivImage, ivRemove);
    }
    // id still holds the lookup that failed, so the resource name resolved here is the one that
    // caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
