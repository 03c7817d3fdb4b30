/*
 * Ties the activity_dream_detail layout to typed references for its toolbar, two image buttons,
 * MultiStateView, RecyclerView and BottomSendMessageView. Callers either let inflate build the
 * view tree and hand it to bind, or pass an already-inflated tree straight to bind. Both routes
 * end in the private constructor, so every instance holds non-null views. bind stops with a
 * NullPointerException naming the resource when a looked-up id is absent, and the root must be a
 * ConstraintLayout.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.MultiStateView;
import com.app.base.ui.view.Toolbar;
import com.dordetro.health2.R;
import com.dordetro.jue.widget.BottomSendMessageView;

public final class ActivityDreamDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibMoreActions;

  @NonNull
  public final ImageButton ibShare;

  @NonNull
  public final MultiStateView multiStateView;

  /**
   * Same object as rootView: bind assigns the cast root here instead of looking up a child, so
   * getRoot() and parent refer to one view.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final RecyclerView rvDetail;

  @NonNull
  public final BottomSendMessageView sendMessageView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDreamDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibMoreActions, @NonNull ImageButton ibShare,
      @NonNull MultiStateView multiStateView, @NonNull ConstraintLayout parent,
      @NonNull RecyclerView rvDetail, @NonNull BottomSendMessageView sendMessageView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ibMoreActions = ibMoreActions;
    this.ibShare = ibShare;
    this.multiStateView = multiStateView;
    this.parent = parent;
    this.rvDetail = rvDetail;
    this.sendMessageView = sendMessageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDreamDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityDreamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the parent supply the root's layout params, and
    // leaves attaching to the explicit addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_dream_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDreamDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup leaves its id in the variable and breaks out of this block, skipping the
    // constructor; lookup order decides which id is reported when several are missing.
    missingId: {
      id = R.id.ibMoreActions;
      ImageButton ibMoreActions = rootView.findViewById(id);
      if (ibMoreActions == null) {
        break missingId;
      }

      id = R.id.ibShare;
      ImageButton ibShare = rootView.findViewById(id);
      if (ibShare == null) {
        break missingId;
      }

      id = R.id.multiStateView;
      MultiStateView multiStateView = rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout; no
      // lookup happens here, so this step cannot take the missing-id path.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.rvDetail;
      RecyclerView rvDetail = rootView.findViewById(id);
      if (rvDetail == null) {
        break missingId;
      }

      id = R.id.sendMessageView;
      BottomSendMessageView sendMessageView = rootView.findViewById(id);
      if (sendMessageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDreamDetailBinding((ConstraintLayout) rootView, ibMoreActions, ibShare,
          multiStateView, parent, rvDetail, sendMessageView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
