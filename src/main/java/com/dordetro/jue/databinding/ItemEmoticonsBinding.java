/*
 * Binds the item_emoticons layout, whose ConstraintLayout root holds a SelectStateImageView and a
 * TextView. inflate builds the tree and passes its root to bind. bind looks up both children by ID
 * before constructing the binding, so a returned binding always has both fields set.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordetro.health2.R;
import com.dordetro.jue.widget.SelectStateImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemEmoticonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the custom SelectStateImageView type, so the layout's view with this ID must be
   * that class or a subclass.
   */
  @NonNull
  public final SelectStateImageView ivEmoticon;

  @NonNull
  public final TextView tvDesc;

  private ItemEmoticonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectStateImageView ivEmoticon, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivEmoticon = ivEmoticon;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmoticonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmoticonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies LayoutParams here; attaching happens below, so the
    // result is still the layout's own root.
    View root = inflater.inflate(R.layout.item_emoticons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmoticonsBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.ivEmoticon;
      // Checked first, so when both children are missing the error names ivEmoticon.
      SelectStateImageView ivEmoticon = rootView.findViewById(id);
      if (ivEmoticon == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ItemEmoticonsBinding((ConstraintLayout) rootView, ivEmoticon, tvDesc);
    }
    // id holds whichever lookup failed, and it is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
