/*
 * Gives typed access to the root ConstraintLayout and the five child views of
 * R.layout.item_recommend_user. inflate builds the view tree and passes its root to bind. bind
 * finds each child by id, in declaration order, and constructs the binding only when all five are
 * present. Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;

public final class ItemRecommendUserBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivFollow;

  public final ImageView ivUserAvatar;

  public final TextView tvLabel1;

  public final TextView tvLabel2;

  public final TextView tvUserName;

  /**
   * Private, so only bind creates instances, and bind passes non-null views only.
   */
  private ItemRecommendUserBinding(ConstraintLayout rootView, ImageView ivFollow,
      ImageView ivUserAvatar, TextView tvLabel1, TextView tvLabel2,
      TextView tvUserName) {
    this.rootView = rootView;
    this.ivFollow = ivFollow;
    this.ivUserAvatar = ivUserAvatar;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvUserName = tvUserName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument inflate with no parent, so the root gets no layout params from a
   * parent.
   */
  public static ItemRecommendUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRecommendUserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the inflated root is returned and can be passed to bind.
    // attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_recommend_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRecommendUserBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so after a break it holds the first missing one. Example:
    // if ivFollow is found but ivUserAvatar is null, the message names R.id.ivUserAvatar.
    missingId: {
      id = R.id.ivFollow;
      ImageView ivFollow = (ImageView) rootView.findViewById(id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = (ImageView) rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvLabel1;
      TextView tvLabel1 = (TextView) rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tvLabel2;
      TextView tvLabel2 = (TextView) rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all five children were found.
      return new ItemRecommendUserBinding((ConstraintLayout) rootView, ivFollow, ivUserAvatar,
          tvLabel1, tvLabel2, tvUserName);
    }
    // Resolves the id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
