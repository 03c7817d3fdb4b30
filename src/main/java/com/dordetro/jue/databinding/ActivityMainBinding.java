/*
 * Gives typed access to the activity_main layout: its LinearLayout root plus a content frame, a
 * guideline and three tab labels, each held in a final field. Either inflate overload creates the
 * view tree and hands it to bind, and a caller that already holds the tree can call bind directly.
 * bind resolves each child by id in a fixed order and builds the object only when every lookup
 * succeeds.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvTabDream;

  @NonNull
  public final TextView tvTabMy;

  @NonNull
  public final TextView tvTabSleepUp;

  /**
   * Private, so every instance comes from bind after each view has been checked for null.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull Guideline guideline, @NonNull TextView tvTabDream, @NonNull TextView tvTabMy,
      @NonNull TextView tvTabSleepUp) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.guideline = guideline;
    this.tvTabDream = tvTabDream;
    this.tvTabMy = tvTabMy;
    this.tvTabSleepUp = tvTabSleepUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params from, and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that container without
    // adding the view. Attaching is done by hand below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tvTabDream;
      TextView tvTabDream = rootView.findViewById(id);
      if (tvTabDream == null) {
        break missingId;
      }

      id = R.id.tvTabMy;
      TextView tvTabMy = rootView.findViewById(id);
      if (tvTabMy == null) {
        break missingId;
      }

      id = R.id.tvTabSleepUp;
      TextView tvTabSleepUp = rootView.findViewById(id);
      if (tvTabSleepUp == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type fails here with
      // ClassCastException even when all ids resolve.
      return new ActivityMainBinding((LinearLayout) rootView, flContent, guideline, tvTabDream,
          tvTabMy, tvTabSleepUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
