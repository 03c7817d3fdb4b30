/*
 * Binds fragment_dream_list, a FrameLayout root, to a LinearLayout, a MultiStateView, a
 * RecyclerView and a SwipeRefreshLayout. Unlike the bindings in this package whose root is the
 * MultiStateView, here that view is found by ID. inflate creates the tree and hands it to bind,
 * which resolves all four children or throws for the first absent one.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.MultiStateView;
import com.dordetro.health2.R;

public final class FragmentDreamListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout llNoNetwork;

  public final MultiStateView multiStateView;

  public final RecyclerView rvDreamList;

  public final SwipeRefreshLayout srlDreamList;

  private FragmentDreamListBinding(FrameLayout rootView,
      LinearLayout llNoNetwork, MultiStateView multiStateView,
      RecyclerView rvDreamList, SwipeRefreshLayout srlDreamList) {
    this.rootView = rootView;
    this.llNoNetwork = llNoNetwork;
    this.multiStateView = multiStateView;
    this.rvDreamList = rvDreamList;
    this.srlDreamList = srlDreamList;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentDreamListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDreamListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call, so attaching depends only on attachToParent.
    // Passing parent still gives the root layout params sized for it.
    View root = inflater.inflate(R.layout.fragment_dream_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDreamListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.llNoNetwork;
      LinearLayout llNoNetwork = (LinearLayout) rootView.findViewById(id);
      if (llNoNetwork == null) {
        break missingId;
      }

      // Found by ID rather than taken from the root, so a view with this ID must exist somewhere
      // in the inflated tree or binding fails here.
      id = R.id.multiStateView;
      MultiStateView multiStateView = (MultiStateView) rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.rvDreamList;
      RecyclerView rvDreamList = (RecyclerView) rootView.findViewById(id);
      if (rvDreamList == null) {
        break missingId;
      }

      id = R.id.srlDreamList;
      SwipeRefreshLayout srlDreamList = (SwipeRefreshLayout) rootView.findViewById(id);
      if (srlDreamList == null) {
        break missingId;
      }

      return new FragmentDreamListBinding((FrameLayout) rootView, llNoNetwork, multiStateView,
          rvDreamList, srlDreamList);
    }
    // Reached only by a break, with id naming the first view that was null. getResourceName
    // converts it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
