/*
 * Binds fragment_my_post, whose root is a MultiStateView, to that root and a RecyclerView. bind
 * reuses the root as multiStateView and looks up only the list, throwing a NullPointerException
 * that names its ID when absent.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.MultiStateView;
import com.dordetro.health2.R;

public final class FragmentMyPostBinding implements ViewBinding {
  private final MultiStateView rootView;

  public final MultiStateView multiStateView;

  public final RecyclerView rvMyPost;

  private FragmentMyPostBinding(MultiStateView rootView,
      MultiStateView multiStateView, RecyclerView rvMyPost) {
    this.rootView = rootView;
    this.multiStateView = multiStateView;
    this.rvMyPost = rvMyPost;
  }

  @Override
  public MultiStateView getRoot() {
    return rootView;
  }

  public static FragmentMyPostBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMyPostBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a true attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_my_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMyPostBinding bind(View rootView) {
    int id;
    missingId: {
      // No lookup here: the root is cast, so a root of another type fails with ClassCastException
      // rather than the missing-view error.
      MultiStateView multiStateView = (MultiStateView) rootView;

      id = R.id.rvMyPost;
      RecyclerView rvMyPost = (RecyclerView) rootView.findViewById(id);
      if (rvMyPost == null) {
        break missingId;
      }

      // rootView and multiStateView receive the same object.
      return new FragmentMyPostBinding((MultiStateView) rootView, multiStateView, rvMyPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
