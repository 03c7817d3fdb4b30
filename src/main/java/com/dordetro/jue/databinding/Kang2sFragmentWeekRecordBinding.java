/*
 * Binds the kang2s_fragment_week_record layout, a MultiStateView root containing a single
 * RecyclerView. Either inflate passes the inflated root to bind. bind casts the root, finds
 * rvMyWeekRecord and builds the binding, so multiStateView and getRoot hold the same object.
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

public final class Kang2sFragmentWeekRecordBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecyclerView rvMyWeekRecord;

  /**
   * Private; bind calls it with the root in both the first and second positions.
   */
  private Kang2sFragmentWeekRecordBinding(@NonNull MultiStateView rootView,
      @NonNull MultiStateView multiStateView, @NonNull RecyclerView rvMyWeekRecord) {
    this.rootView = rootView;
    this.multiStateView = multiStateView;
    this.rvMyWeekRecord = rvMyWeekRecord;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static Kang2sFragmentWeekRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Kang2sFragmentWeekRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. addView below attaches the root and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.kang2s_fragment_week_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Kang2sFragmentWeekRecordBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root that is not a MultiStateView throws
    // ClassCastException, whatever its children are.
    MultiStateView multiStateView = (MultiStateView) rootView;

    // A view that cannot be found leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.rvMyWeekRecord;
      RecyclerView rvMyWeekRecord = rootView.findViewById(id);
      if (rvMyWeekRecord == null) {
        break missingId;
      }

      // Reached only when the list was found.
      return new Kang2sFragmentWeekRecordBinding((MultiStateView) rootView, multiStateView,
          rvMyWeekRecord);
    }
    // With rvMyWeekRecord as the only lookup, the message always carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
