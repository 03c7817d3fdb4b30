/*
 * Binds the activity_privacy layout to its LinearLayout root, a blacklist frame and the Toolbar.
 * bind finds the frame and then the toolbar by id. The inflate overloads only create the tree
 * before delegating to bind.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.Toolbar;
import com.dordetro.health2.R;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBlacklist;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flBlacklist, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.flBlacklist = flBlacklist;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by addView below rather than by the inflater, so a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.flBlacklist;
      FrameLayout flBlacklist = rootView.findViewById(id);
      if (flBlacklist == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast means bind accepts only a tree whose root is a LinearLayout.
      return new ActivityPrivacyBinding((LinearLayout) rootView, flBlacklist, toolbar);
    }
    // Reached only through a break; id then holds R.id.flBlacklist or R.id.toolbar, whichever
    // lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
