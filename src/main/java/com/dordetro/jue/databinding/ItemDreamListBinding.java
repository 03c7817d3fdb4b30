/*
 * Binds the item_dream_list layout to typed references so callers can reach its nineteen child
 * views without repeated lookups. Either inflate overload turns the layout into a view tree and
 * hands its root to bind. bind resolves each child by ID and passes them all to the private
 * constructor. Callers that already hold an inflated view can call bind directly. Every field is
 * final and set once, so a binding describes exactly one view tree.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordetro.health2.R;

import androidx.viewbinding.ViewBinding;

public final class ItemDreamListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object bind received,
   * narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCommentCount;

  @NonNull
  public final ImageView ivDreamWant;

  @NonNull
  public final ImageView ivDreamed;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llCommentCount;

  @NonNull
  public final LinearLayout llDreamWant;

  @NonNull
  public final LinearLayout llDreamed;

  /**
   * A nested ConstraintLayout found by ID inside the root; it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout rllComment;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommenter;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDreamWant;

  @NonNull
  public final TextView tvDreamed;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvLookCommentImage;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so that instances come only from bind, which has checked every argument for null
   * before it gets here.
   */
  private ItemDreamListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCommentCount, @NonNull ImageView ivDreamWant,
      @NonNull ImageView ivDreamed, @NonNull ImageView ivImage,
      @NonNull LinearLayout llCommentCount, @NonNull LinearLayout llDreamWant,
      @NonNull LinearLayout llDreamed, @NonNull ConstraintLayout rllComment,
      @NonNull TextView tvCommentContent, @NonNull TextView tvCommentCount,
      @NonNull TextView tvCommenter, @NonNull TextView tvContent, @NonNull TextView tvDreamWant,
      @NonNull TextView tvDreamed, @NonNull TextView tvFollow,
      @NonNull TextView tvLookCommentImage, @NonNull TextView tvNickname, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCommentCount = ivCommentCount;
    this.ivDreamWant = ivDreamWant;
    this.ivDreamed = ivDreamed;
    this.ivImage = ivImage;
    this.llCommentCount = llCommentCount;
    this.llDreamWant = llDreamWant;
    this.llDreamed = llDreamed;
    this.rllComment = rllComment;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentCount = tvCommentCount;
    this.tvCommenter = tvCommenter;
    this.tvContent = tvContent;
    this.tvDreamWant = tvDreamWant;
    this.tvDreamed = tvDreamed;
    this.tvFollow = tvFollow;
    this.tvLookCommentImage = tvLookCommentImage;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDreamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDreamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies LayoutParams for the root.
    // Attaching is done separately below, so root stays the layout's own top view rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_dream_list, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, since addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new layout root, so lookups run against this item's own tree.
    return bind(root);
  }

  @NonNull
  public static ItemDreamListBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its ID.
    int id;
    // Control leaves this block normally only through the return, so the code after it runs only
    // when a break signals a missing view.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCommentCount;
      ImageView ivCommentCount = rootView.findViewById(id);
      if (ivCommentCount == null) {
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

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llCommentCount;
      LinearLayout llCommentCount = rootView.findViewById(id);
      if (llCommentCount == null) {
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

      // findViewById searches the whole subtree, so views nested inside other bound layouts are
      // still found from rootView.
      id = R.id.rllComment;
      ConstraintLayout rllComment = rootView.findViewById(id);
      if (rllComment == null) {
        break missingId;
      }

      id = R.id.tvCommentContent;
      TextView tvCommentContent = rootView.findViewById(id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvCommenter;
      TextView tvCommenter = rootView.findViewById(id);
      if (tvCommenter == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDreamWant;
      TextView tvDreamWant = rootView.findViewById(id);
      if (tvDreamWant == null) {
        break missingId;
      }

      id = R.id.tvDreamed;
      TextView tvDreamed = rootView.findViewById(id);
      if (tvDreamed == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvLookCommentImage;
      TextView tvLookCommentImage = rootView.findViewById(id);
      if (tvLookCommentImage == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order; every argument is
      // non-null at this point.
      return new ItemDreamListBinding((ConstraintLayout) rootView, ivAvatar, ivCommentCount,
          ivDreamWant, ivDreamed, ivImage, llCommentCount, llDreamWant, llDreamed, rllComment,
          tvCommentContent, tvCommentCount, tvCommenter, tvContent, tvDreamWant, tvDreamed,
          tvFollow, tvLookCommentImage, tvNickname, tvTime);
    }
    // Worked case: if ivAvatar and ivCommentCount are found but ivDreamWant is not, id still holds
    // R.id.ivDreamWant. getResourceName then turns it into its full resource name, so the message
    // names the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing a required view fails here at bind time, instead of when one of its fields
    // is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
