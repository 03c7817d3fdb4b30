/*
 * Binds the kang2s_fragment_day_record layout, whose root is a MultiStateView holding one
 * RecyclerView. Either inflate passes the new root to bind, which casts the root, finds the list
 * by id and builds the binding. multiStateView and getRoot both return that same root object.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.MultiStateView;
import com.dordetro.health2.R;

public final class Kang2sFragmentDayRecordBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecyclerView rvDayRecord;

  /**
   * Private; only bind calls it, passing the root twice, once as rootView and once as
   * multiStateView.
   */
  private Kang2sFragmentDayRecordBinding(@NonNull MultiStateView rootView,
      @NonNull MultiStateView multiStateView, @NonNull RecyclerView rvDayRecord) {
    this.rootView = rootView;
    this.multiStateView = multiStateView;
    this.rvDayRecord = rvDayRecord;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static Kang2sFragmentDayRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Kang2sFragmentDayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given. Attaching is left to addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.kang2s_fragment_day_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Kang2sFragmentDayRecordBinding bind(@NonNull View rootView) {
    // The root doubles as the multiStateView field. This cast runs before any lookup, so a root of
    // another type fails with ClassCastException even if the list is present.
    MultiStateView multiStateView = (MultiStateView) rootView;

    // A view that cannot be found leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.rvDayRecord;
      RecyclerView rvDayRecord = rootView.findViewById(id);
      if (rvDayRecord == null) {
        break missingId;
      }

      // Reached only when rvDayRecord was found.
      return new Kang2sFragmentDayRecordBinding((MultiStateView) rootView, multiStateView,
          rvDayRecord);
    }
    // This lookup is the only one, so the message always names the rvDayRecord id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
