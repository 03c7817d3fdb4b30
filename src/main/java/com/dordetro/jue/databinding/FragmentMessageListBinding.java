/*
 * Binds fragment_message_list, whose root is a MultiStateView, to that root and a RecyclerView.
 * bind takes the MultiStateView from the root by cast and looks up only the list by ID, throwing a
 * NullPointerException that names it when absent.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.MultiStateView;
import com.dordetro.health2.R;

public final class FragmentMessageListBinding implements ViewBinding {
  private final MultiStateView rootView;

  /**
   * Same object as rootView; bind assigns it by casting the root.
   */
  public final MultiStateView multiStateView;

  public final RecyclerView rvMessageList;

  private FragmentMessageListBinding(MultiStateView rootView,
      MultiStateView multiStateView, RecyclerView rvMessageList) {
    this.rootView = rootView;
    this.multiStateView = multiStateView;
    this.rvMessageList = rvMessageList;
  }

  @Override
  public MultiStateView getRoot() {
    return rootView;
  }

  public static FragmentMessageListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMessageListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMessageListBinding bind(View rootView) {
    int id;
    missingId: {
      // A cast, not a lookup, so there is no null check, and a root of another type throws
      // ClassCastException. id is first set below, before the only break.
      MultiStateView multiStateView = (MultiStateView) rootView;

      id = R.id.rvMessageList;
      RecyclerView rvMessageList = (RecyclerView) rootView.findViewById(id);
      if (rvMessageList == null) {
        break missingId;
      }

      return new FragmentMessageListBinding((MultiStateView) rootView, multiStateView,
          rvMessageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
