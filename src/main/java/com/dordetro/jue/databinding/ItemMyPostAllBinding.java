/*
 * Binds the item_my_post_all layout to typed references for seven children under a
 * ConstraintLayout root: a material FlowLayout, an ImageView, a Space and four TextViews. inflate
 * builds the tree and passes its root to bind. bind resolves each child by ID in a fixed order,
 * throws naming the first one absent, and otherwise builds the binding. The fields are final, so
 * the binding stays tied to the tree it was built from.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.internal.FlowLayout;
import com.dordetro.health2.R;

import androidx.viewbinding.ViewBinding;

public final class ItemMyPostAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the FlowLayout class from the material library's internal package, so the layout must
   * declare that same class under this ID.
   */
  @NonNull
  public final FlowLayout flowLayoutLabel;

  @NonNull
  public final ImageView ivTimeline;

  /**
   * A Space is bound even though it draws nothing; it is required like the others, so removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvYear;

  /**
   * Called only from bind, after all seven lookups have succeeded.
   */
  private ItemMyPostAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlowLayout flowLayoutLabel, @NonNull ImageView ivTimeline, @NonNull Space space,
      @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvTime,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.flowLayoutLabel = flowLayoutLabel;
    this.ivTimeline = ivTimeline;
    this.space = space;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPostAllBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's layout_ attributes have no container to produce
    // LayoutParams for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPostAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the item root that bind expects.
    View root = inflater.inflate(R.layout.item_my_post_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPostAllBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.flowLayoutLabel;
      FlowLayout flowLayoutLabel = rootView.findViewById(id);
      if (flowLayoutLabel == null) {
        break missingId;
      }

      id = R.id.ivTimeline;
      ImageView ivTimeline = rootView.findViewById(id);
      if (ivTimeline == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // The cast needs the root view itself to be a ConstraintLayout.
      return new ItemMyPostAllBinding((ConstraintLayout) rootView, flowLayoutLabel, ivTimeline,
          space, tvContent, tvDate, tvTime, tvYear);
    }
    // Example: with flowLayoutLabel present and ivTimeline missing, id is R.id.ivTimeline and the
    // message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
