/*
 * Binds the layout_load_empty_week layout, a ConstraintLayout root, to its one ImageView child.
 * Both inflate overloads end in bind, which returns a binding only if the child is present and
 * otherwise throws naming its id.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordetro.health2.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutLoadEmptyWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  /**
   * Private; bind invokes it only after confirming the ImageView exists.
   */
  private LayoutLoadEmptyWeekBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadEmptyWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and its XML layout params are ignored, so the caller
    // must place getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadEmptyWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root bind expects, not parent.
    View root = inflater.inflate(R.layout.layout_load_empty_week, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadEmptyWeekBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // There is a single lookup, so any failure names this id.
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new LayoutLoadEmptyWeekBinding((ConstraintLayout) rootView, iv);
    }
    // getResourceName converts the failing id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
