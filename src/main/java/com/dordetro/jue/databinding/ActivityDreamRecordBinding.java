/*
 * Binds the activity_dream_record layout, whose root must be a LinearLayout, to typed fields for a
 * MultiStateView, a RecyclerView and a Toolbar. inflate builds the tree without attaching it, adds
 * it to the given parent if asked, then delegates to bind. bind looks up the three ids in order
 * and throws on the first one that is missing.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.MultiStateView;
import com.app.base.ui.view.Toolbar;
import com.dordetro.health2.R;

public final class ActivityDreamRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecyclerView rvDreamRecord;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDreamRecordBinding(@NonNull LinearLayout rootView,
      @NonNull MultiStateView multiStateView, @NonNull RecyclerView rvDreamRecord,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.multiStateView = multiStateView;
    this.rvDreamRecord = rvDreamRecord;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDreamRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDreamRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root pick up layout params from that parent;
    // attachToParent true requires a non-null parent for the addView step.
    View root = inflater.inflate(R.layout.activity_dream_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDreamRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with both multiStateView and toolbar absent,
      // the message names multiStateView only.
      id = R.id.multiStateView;
      MultiStateView multiStateView = rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.rvDreamRecord;
      RecyclerView rvDreamRecord = rootView.findViewById(id);
      if (rvDreamRecord == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups succeed, so a wrong root type
      // surfaces as ClassCastException, not as the missing-view error.
      return new ActivityDreamRecordBinding((LinearLayout) rootView, multiStateView, rvDreamRecord,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
