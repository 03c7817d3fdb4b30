/*
 * Holds typed references to the eight children of the item_comment_second layout: an ImageButton,
 * two ImageViews and five TextViews, among them a reply count. Both inflate overloads inflate the
 * layout without attaching and call bind, which searches the tree for each ID in declaration
 * order. Any missing child aborts bind with a NullPointerException naming that ID, so an
 * instance's fields are all populated and fixed for its lifetime.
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

public final class ItemCommentSecondBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvTime;

  private ItemCommentSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibLike, @NonNull ImageView ivAvatar, @NonNull ImageView ivImage,
      @NonNull TextView tvContent, @NonNull TextView tvLikeCount, @NonNull TextView tvNickname,
      @NonNull TextView tvReplyCount, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ibLike = ibLike;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.tvContent = tvContent;
    this.tvLikeCount = tvLikeCount;
    this.tvNickname = tvNickname;
    this.tvReplyCount = tvReplyCount;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller is responsible for adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root from it, while false keeps attaching under
    // the control of the flag below.
    View root = inflater.inflate(R.layout.item_comment_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentSecondBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view is reported by its resource name.
    int id;
    // A labeled block stands in for a chain of early exits: each break jumps past the return
    // straight to the error path with id unchanged.
    missingId: {
      id = R.id.ibLike;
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

      id = R.id.tvReplyCount;
      // Seventh of eight lookups. If it fails, id names tvReplyCount and tvTime is never searched.
      TextView tvReplyCount = (TextView) rootView.findViewById(id);
      if (tvReplyCount == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemCommentSecondBinding((ConstraintLayout) rootView, ibLike, ivAvatar, ivImage,
          tvContent, tvLikeCount, tvNickname, tvReplyCount, tvTime);
    }
    // getResourceName turns the numeric id into the package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
