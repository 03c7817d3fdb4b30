/*
 * Holds typed references to the eight children of the item_comment_first layout: a like
 * ImageButton, two ImageViews and five TextViews. Callers obtain it through inflate or bind;
 * inflate creates the view tree from the layout and delegates to bind. bind walks the IDs in a
 * fixed order, keeping the current one in id. The first child that cannot be found ends the walk
 * and is reported by resource name, so the constructor only ever receives a complete set.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordetro.health2.R;

import androidx.viewbinding.ViewBinding;

public final class ItemCommentFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public final fields give direct access without another findViewById and cannot be reassigned
   * after construction.
   */
  @NonNull
  public final ImageButton ibLike;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOriginalPost;

  @NonNull
  public final TextView tvTime;

  private ItemCommentFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibLike, @NonNull ImageView ivAvatar, @NonNull ImageView ivImage,
      @NonNull TextView tvContent, @NonNull TextView tvLikeCount, @NonNull TextView tvNickname,
      @NonNull TextView tvOriginalPost, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ibLike = ibLike;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.tvContent = tvContent;
    this.tvLikeCount = tvLikeCount;
    this.tvNickname = tvNickname;
    this.tvOriginalPost = tvOriginalPost;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_first, parent, false);
    if (attachToParent) {
      // The inflater was given false, so this is the only place the root joins the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentFirstBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ibLike;
      // Looked up from rootView's whole subtree. If another view type carries this ID, the cast
      // fails before the null check.
      ImageButton ibLike = (ImageButton) rootView.findViewById(id);
      if (ibLike == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = (ImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = (ImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = (TextView) rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvOriginalPost;
      TextView tvOriginalPost = (TextView) rootView.findViewById(id);
      if (tvOriginalPost == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // All eight checks passed. The root is cast here, so a layout topped by another view type
      // fails with ClassCastException.
      return new ItemCommentFirstBinding((ConstraintLayout) rootView, ibLike, ivAvatar, ivImage,
          tvContent, tvLikeCount, tvNickname, tvOriginalPost, tvTime);
    }
    // Example: if ivImage is missing, id was last set to its ID, the text views are never
    // searched, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
