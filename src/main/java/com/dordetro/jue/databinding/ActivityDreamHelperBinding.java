/*
 * Binds the activity_dream_helper layout: it keeps typed references to its MultiStateView,
 * RecyclerView and Toolbar under a ConstraintLayout root. Both inflate overloads go through bind.
 * bind finds each child by id and either builds the binding with all three set or throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.MultiStateView;
import com.app.base.ui.view.Toolbar;
import com.dordetro.health2.R;

public final class ActivityDreamHelperBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecyclerView rvDreamHelperList;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDreamHelperBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiStateView multiStateView, @NonNull RecyclerView rvDreamHelperList,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.multiStateView = multiStateView;
    this.rvDreamHelperList = rvDreamHelperList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDreamHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it. Inflating
   * with false keeps the returned view as the layout root, so bind receives that root.
   */
  @NonNull
  public static ActivityDreamHelperBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dream_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDreamHelperBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported by name if it is missing.
    int id;
    // Setting id before each lookup means a break leaves the missing view's id for the message
    // below. The order is multiStateView, rvDreamHelperList, toolbar, and only the first absent
    // one is named.
    missingId: {
      id = R.id.multiStateView;
      MultiStateView multiStateView = (MultiStateView) rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.rvDreamHelperList;
      RecyclerView rvDreamHelperList = (RecyclerView) rootView.findViewById(id);
      if (rvDreamHelperList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all three children were found. The cast here throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityDreamHelperBinding((ConstraintLayout) rootView, multiStateView,
          rvDreamHelperList, toolbar);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
