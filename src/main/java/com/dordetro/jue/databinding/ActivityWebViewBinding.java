/*
 * Holds the views of the web view layout, whose root is a LinearLayout. inflate inflates
 * R.layout.activity_web_view and calls bind, which looks up two IDs and throws, naming the absent
 * one, if either is missing. llParent is the root itself rather than a looked-up child.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.base.ui.view.Toolbar;
import com.app.base.ui.view.WebViewSeekBar;
import com.dordetro.health2.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final WebViewSeekBar seekBar;

  @NonNull
  public final Toolbar toolbar;

  private ActivityWebViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llParent,
      @NonNull WebViewSeekBar seekBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.seekBar = seekBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any ID is checked.
      LinearLayout llParent = (LinearLayout) rootView;

      // The field is named seekBar but is found through the ID seek_bar, so renaming one does not
      // follow from the other.
      id = R.id.seek_bar;
      WebViewSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is passed as both rootView and llParent, so getRoot() and llParent refer to the
      // same view.
      return new ActivityWebViewBinding((LinearLayout) rootView, llParent, seekBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
