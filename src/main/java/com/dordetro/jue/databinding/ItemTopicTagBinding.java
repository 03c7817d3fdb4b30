/*
 * Gives typed access to the item_topic_tag layout: a ConstraintLayout root holding a removal icon
 * and a topic label. inflate inflates without attaching, adds to the parent only on request, then
 * hands the root to bind. bind looks up ivRemove and then tvTopic, and returns an instance only if
 * both are found.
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
import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;

public final class ItemTopicTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView tvTopic;

  private ItemTopicTagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRemove,
      @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.ivRemove = ivRemove;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the new view, which bind needs,
    // even when parent is supplied.
    View root = inflater.inflate(R.layout.item_topic_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicTagBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      // The lookup order sets the error message: if both views are absent, only ivRemove is
      // reported.
      id = R.id.ivRemove;
      ImageView ivRemove = rootView.findViewById(id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      TextView tvTopic = rootView.findViewById(id);
      if (tvTopic == null) {
        break missingId;
      }

      // rootView is stored as the root without copying, so getRoot returns the exact view passed
      // to bind, cast to ConstraintLayout.
      return new ItemTopicTagBinding((ConstraintLayout) rootView, ivRemove, tvTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
