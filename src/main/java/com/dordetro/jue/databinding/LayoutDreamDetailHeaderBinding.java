/*
 * Binds the layout_dream_detail_header layout, whose root is a ConstraintLayout, to two typed
 * child views: flDream and tvCommentCount. Both inflate overloads build the tree and hand its root
 * to bind. bind finds both children, throws on the first one that is absent, and only then calls
 * the private constructor, so a binding never holds a null field.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordetro.health2.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutDreamDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flDream;

  @NonNull
  public final TextView tvCommentCount;

  private LayoutDreamDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flDream, @NonNull TextView tvCommentCount) {
    this.rootView = rootView;
    this.flDream = flDream;
    this.tvCommentCount = tvCommentCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDreamDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDreamDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root for bind. parent is
    // still passed so the root's layout params are created for it.
    View root = inflater.inflate(R.layout.layout_dream_detail_header, parent, false);
    // With attachToParent true and a null parent, this fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDreamDetailHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // If flDream is missing, the break leaves id at R.id.flDream and tvCommentCount is never
    // looked up.
    missingId: {
      id = R.id.flDream;
      FrameLayout flDream = rootView.findViewById(id);
      if (flDream == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutDreamDetailHeaderBinding((ConstraintLayout) rootView, flDream,
          tvCommentCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
