/*
 * Holds the views of the dialog_progressbar_circle layout: a FrameLayout root with a ProgressBar
 * and a message TextView. Both inflate overloads inflate the layout detached and optionally add it
 * to the parent. They then call bind, which finds each required view by id and builds the instance
 * or throws.
 */
package com.app.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;

public final class DialogProgressbarCircleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressbarCircle;

  @NonNull
  public final TextView tvMessage;

  private DialogProgressbarCircleBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressbarCircle, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.progressbarCircle = progressbarCircle;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressbarCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressbarCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which bind
    // needs. Adding it afterwards gives the same attachment. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dialog_progressbar_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressbarCircleBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.progressbar_circle;
      ProgressBar progressbarCircle = rootView.findViewById(id);
      if (progressbarCircle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, otherwise it throws
      // ClassCastException.
      return new DialogProgressbarCircleBinding((FrameLayout) rootView, progressbarCircle,
          tvMessage);
    }
    // id still holds the id that failed, because each lookup sets it just before searching. If
    // tv_message is absent, its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
