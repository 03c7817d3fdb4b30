/*
 * Binds the activity_second_comment_list layout, a ConstraintLayout root, to typed fields for a
 * FrameLayout, a RecyclerView, a BottomSendMessageView, a Toolbar and a plain View. Both inflate
 * overloads end in bind, which looks up the five children in order and either returns a fully
 * populated instance or throws, naming the first id it could not find.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.ui.view.Toolbar;
import com.dordetro.health2.R;
import com.dordetro.jue.widget.BottomSendMessageView;

import androidx.viewbinding.ViewBinding;

public final class ActivitySecondCommentListBinding implements ViewBinding {
  /**
   * Private root returned by getRoot, cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCommentInfo;

  @NonNull
  public final RecyclerView rvCommentList;

  @NonNull
  public final BottomSendMessageView sendMessageView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Declared as plain View, so any view type under this id satisfies bind.
   */
  @NonNull
  public final View vLine;

  private ActivitySecondCommentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCommentInfo, @NonNull RecyclerView rvCommentList,
      @NonNull BottomSendMessageView sendMessageView, @NonNull Toolbar toolbar,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.flCommentInfo = flCommentInfo;
    this.rvCommentList = rvCommentList;
    this.sendMessageView = sendMessageView;
    this.toolbar = toolbar;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecondCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; without a parent, the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecondCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root that bind expects; the parent, if
    // any, only shapes the layout params until addView below.
    View root = inflater.inflate(R.layout.activity_second_comment_list, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pass both or
    // neither.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecondCommentListBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    // If several ids are absent, the one checked first is reported; missing rvCommentList and
    // vLine yields an error naming rvCommentList.
    missingId: {
      id = R.id.flCommentInfo;
      FrameLayout flCommentInfo = rootView.findViewById(id);
      if (flCommentInfo == null) {
        break missingId;
      }

      id = R.id.rvCommentList;
      RecyclerView rvCommentList = rootView.findViewById(id);
      if (rvCommentList == null) {
        break missingId;
      }

      id = R.id.sendMessageView;
      // A view under this id of any other type throws ClassCastException at this assignment,
      // because findViewById casts generically.
      BottomSendMessageView sendMessageView = rootView.findViewById(id);
      if (sendMessageView == null) {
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

      // All five views are non-null by this point; a root that is not a ConstraintLayout throws
      // ClassCastException in the cast.
      return new ActivitySecondCommentListBinding((ConstraintLayout) rootView, flCommentInfo,
          rvCommentList, sendMessageView, toolbar, vLine);
    }
    // id is the value assigned just before the failed lookup; getResourceName turns it into the
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
