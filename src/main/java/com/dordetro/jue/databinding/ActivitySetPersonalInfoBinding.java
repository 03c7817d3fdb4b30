/*
 * Binds the activity_set_personal_info layout, a LinearLayout root holding a FrameLayout and a
 * Toolbar, to typed fields. The inflate overloads end in bind, which finds both children or throws
 * naming the first missing id, so the fields are never null.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.base.ui.view.Toolbar;
import com.dordetro.health2.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySetPersonalInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySetPersonalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value; a true attachToParent requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_set_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPersonalInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    // flContent is checked first, so if both views are missing, only flContent is reported.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when both lookups succeed; a non-LinearLayout root throws ClassCastException
      // here.
      return new ActivitySetPersonalInfoBinding((LinearLayout) rootView, flContent, toolbar);
    }
    // id names the failed lookup, and getResourceName gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
