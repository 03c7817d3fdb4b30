/*
 * Holds the single SelectedStateAvatarView child of the item_avatar layout together with its
 * ConstraintLayout root. inflate produces the root and hands it to bind, which fails before any
 * object is created if the child is absent.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordetro.health2.R;
import com.dordetro.jue.widget.SelectedStateAvatarView;

import androidx.viewbinding.ViewBinding;

public final class ItemAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null once constructed, since bind throws rather than pass a missing view.
   */
  @NonNull
  public final SelectedStateAvatarView ivAvatar;

  private ItemAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectedStateAvatarView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_avatar, parent, false);
    // Done here because the inflater was told not to attach. A null parent with attachToParent
    // true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      SelectedStateAvatarView ivAvatar = (SelectedStateAvatarView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      return new ItemAvatarBinding((ConstraintLayout) rootView, ivAvatar);
    }
    // Only one ID is checked, so a failure here always names the avatar view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
