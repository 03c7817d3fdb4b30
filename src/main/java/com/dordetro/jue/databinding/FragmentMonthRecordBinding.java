/*
 * Binds the fragment_month_record layout, whose root is a MultiStateView, to a binding that
 * exposes that root both through getRoot and as multiStateView, alongside one RecyclerView. Both
 * inflate overloads inflate the layout and call bind, which casts the root and then requires
 * rvMyMonthRecord, throwing with its resource name if absent.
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

public final class FragmentMonthRecordBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecyclerView rvMyMonthRecord;

  private FragmentMonthRecordBinding(@NonNull MultiStateView rootView,
      @NonNull MultiStateView multiStateView, @NonNull RecyclerView rvMyMonthRecord) {
    this.rootView = rootView;
    this.multiStateView = multiStateView;
    this.rvMyMonthRecord = rvMyMonthRecord;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonthRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation while addView below does the attaching;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_month_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthRecordBinding bind(@NonNull View rootView) {
    // The root view itself is the multi-state view.
    MultiStateView multiStateView = (MultiStateView) rootView;

    // The root cast above has already run, so a root of the wrong type fails with
    // ClassCastException before this lookup.
    int id;
    missingId: {
      // Set before the lookup so that, if no view has this ID, the throw reports
      // R.id.rvMyMonthRecord by name.
      id = R.id.rvMyMonthRecord;
      RecyclerView rvMyMonthRecord = rootView.findViewById(id);
      if (rvMyMonthRecord == null) {
        break missingId;
      }

      // The same root object is stored as both rootView and multiStateView.
      return new FragmentMonthRecordBinding((MultiStateView) rootView, multiStateView,
          rvMyMonthRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
