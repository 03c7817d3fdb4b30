/*
 * Binds the dialog_common_toast layout: a FrameLayout root that holds a ConstraintLayout, an
 * ImageView and a content TextView. bind resolves these three children in order and builds the
 * binding only if every one of them is found. Otherwise it throws a NullPointerException carrying
 * the missing ID's resource name.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;

public final class DialogCommonToastBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Although the name begins with fl, the field is typed and looked up as a ConstraintLayout. It
   * is a child, separate from the FrameLayout root returned by getRoot.
   */
  public final ConstraintLayout flParent;

  public final ImageView ivImage;

  public final TextView tvContent;

  private DialogCommonToastBinding(FrameLayout rootView,
      ConstraintLayout flParent, ImageView ivImage, TextView tvContent) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.ivImage = ivImage;
    this.tvContent = tvContent;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogCommonToastBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCommonToastBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_common_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCommonToastBinding bind(View rootView) {
    // Look up each required child in turn; the first one missing breaks out and is reported.
    int id;
    missingId: {
      id = R.id.flParent;
      ConstraintLayout flParent = rootView.findViewById(id);
      if (flParent == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only after all three lookups are non-null. The root must be a FrameLayout, or the
      // cast throws.
      return new DialogCommonToastBinding((FrameLayout) rootView, flParent, ivImage, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
