/*
 * Binds the activity_history_message layout to typed fields under a ConstraintLayout root: a
 * FrameLayout, three ImageView and LinearLayout pairs named for the same three keys, a Toolbar and
 * a plain View. inflate builds the tree without attaching it, adds it to the parent when asked,
 * and hands it to bind, which is the only caller of the private constructor. bind checks nine ids
 * in field order and throws a NullPointerException naming the first missing resource, so no
 * instance is returned with a null field.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.Toolbar;
import com.dordetro.health2.R;

public final class ActivityHistoryMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivCommented;

  @NonNull
  public final ImageView ivDreamWant;

  @NonNull
  public final ImageView ivDreamed;

  @NonNull
  public final LinearLayout llCommented;

  @NonNull
  public final LinearLayout llDreamWant;

  @NonNull
  public final LinearLayout llDreamed;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Declared as View, so the lookup accepts any view type carrying the vLine id and cannot throw
   * ClassCastException.
   */
  @NonNull
  public final View vLine;

  /**
   * Takes the ten views by position. bind must pass them in this exact order, and because several
   * share a type, a swap between, say, ivCommented and ivDreamWant would still compile.
   */
  private ActivityHistoryMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivCommented,
      @NonNull ImageView ivDreamWant, @NonNull ImageView ivDreamed,
      @NonNull LinearLayout llCommented, @NonNull LinearLayout llDreamWant,
      @NonNull LinearLayout llDreamed, @NonNull Toolbar toolbar, @NonNull View vLine) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivCommented = ivCommented;
    this.ivDreamWant = ivDreamWant;
    this.ivDreamed = ivDreamed;
    this.llCommented = llCommented;
    this.llDreamWant = llDreamWant;
    this.llDreamed = llDreamed;
    this.toolbar = toolbar;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_history_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Across nine lookups, the reported id is the earliest missing one in this sequence; a layout
    // lacking both flContent and vLine reports flContent.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivCommented;
      ImageView ivCommented = rootView.findViewById(id);
      if (ivCommented == null) {
        break missingId;
      }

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

      id = R.id.llCommented;
      LinearLayout llCommented = rootView.findViewById(id);
      if (llCommented == null) {
        break missingId;
      }

      id = R.id.llDreamWant;
      LinearLayout llDreamWant = rootView.findViewById(id);
      if (llDreamWant == null) {
        break missingId;
      }

      id = R.id.llDreamed;
      LinearLayout llDreamed = rootView.findViewById(id);
      if (llDreamed == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new ActivityHistoryMessageBinding((ConstraintLayout) rootView, flContent, ivCommented,
          ivDreamWant, ivDreamed, llCommented, llDreamWant, llDreamed, toolbar, vLine);
    }
    // Converts the int id left by the failed lookup into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
