/*
 * Binds the fragment_day_record layout, whose root is a MultiStateView, to a binding that exposes
 * that root twice, as getRoot and as multiStateView, plus one RecyclerView. Either inflate
 * overload inflates the layout and calls bind, which casts the root and then requires rvDayRecord,
 * throwing with its resource name if it is absent.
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

public final class FragmentDayRecordBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecyclerView rvDayRecord;

  private FragmentDayRecordBinding(@NonNull MultiStateView rootView,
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
  public static FragmentDayRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation while attachment is done by addView below;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_day_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDayRecordBinding bind(@NonNull View rootView) {
    // The root view itself is the multi-state view.
    MultiStateView multiStateView = (MultiStateView) rootView;

    // The root cast above runs before this block, so a root of the wrong type fails with
    // ClassCastException before any ID is checked.
    int id;
    missingId: {
      // findViewById searches the root and its descendants; a view with this ID that is not a
      // RecyclerView throws ClassCastException at this assignment.
      id = R.id.rvDayRecord;
      RecyclerView rvDayRecord = rootView.findViewById(id);
      if (rvDayRecord == null) {
        break missingId;
      }

      // rootView and multiStateView are the same object, so getRoot and the field return one view.
      return new FragmentDayRecordBinding((MultiStateView) rootView, multiStateView, rvDayRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
