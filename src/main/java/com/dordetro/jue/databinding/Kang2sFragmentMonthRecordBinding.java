/*
 * Binds the kang2s_fragment_month_record layout, whose root is a MultiStateView wrapping one
 * RecyclerView. inflate builds the tree and passes its root to bind. bind casts that root, looks
 * up rvMyMonthRecord and passes both to the private constructor, so multiStateView and getRoot
 * refer to one object.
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

public final class Kang2sFragmentMonthRecordBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecyclerView rvMyMonthRecord;

  /**
   * Private; bind supplies the same root for both rootView and multiStateView, so the two fields
   * can never differ.
   */
  private Kang2sFragmentMonthRecordBinding(@NonNull MultiStateView rootView,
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
  public static Kang2sFragmentMonthRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Kang2sFragmentMonthRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. Attaching happens at addView below, which
    // throws if attachToParent is true and the parent is null.
    View root = inflater.inflate(R.layout.kang2s_fragment_month_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Kang2sFragmentMonthRecordBinding bind(@NonNull View rootView) {
    // The root is cast first, so a root that is not a MultiStateView throws ClassCastException
    // before the list lookup runs.
    MultiStateView multiStateView = (MultiStateView) rootView;

    // A view that cannot be found leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.rvMyMonthRecord;
      RecyclerView rvMyMonthRecord = rootView.findViewById(id);
      if (rvMyMonthRecord == null) {
        break missingId;
      }

      // Reached only when the list was found; any other outcome leaves the block through the
      // break.
      return new Kang2sFragmentMonthRecordBinding((MultiStateView) rootView, multiStateView,
          rvMyMonthRecord);
    }
    // rvMyMonthRecord is the only lookup, so a failure always reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
