/*
 * Binds the activity_feedback layout, rooted in a LinearLayout, to an AppCompatEditText, a
 * RoundLinearLayout, a RecyclerView, a Toolbar and a TextView. inflate creates the tree detached,
 * optionally adds it to the parent, then calls bind. bind resolves five ids in order and throws a
 * NullPointerException naming the first missing one, before any instance exists.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.RoundLinearLayout;
import com.app.base.ui.view.Toolbar;
import com.dordetro.health2.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.edt_feedback, whose spelling differs from the field name, so renaming the field
   * or the layout id does not carry over to the other.
   */
  @NonNull
  public final AppCompatEditText edtFeedback;

  @NonNull
  public final RoundLinearLayout rllSubmit;

  @NonNull
  public final RecyclerView rvSelectImage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound to R.id.tv_count; as with edtFeedback, the field name and the id are spelled
   * differently.
   */
  @NonNull
  public final TextView tvCount;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText edtFeedback, @NonNull RoundLinearLayout rllSubmit,
      @NonNull RecyclerView rvSelectImage, @NonNull Toolbar toolbar, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.edtFeedback = edtFeedback;
    this.rllSubmit = rllSubmit;
    this.rvSelectImage = rvSelectImage;
    this.toolbar = toolbar;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; with attachToParent true it must be non-null for
    // the addView step.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in constructor-argument order, so when, say, both rllSubmit and tv_count are
    // absent, only rllSubmit appears in the message.
    missingId: {
      id = R.id.edt_feedback;
      AppCompatEditText edtFeedback = rootView.findViewById(id);
      if (edtFeedback == null) {
        break missingId;
      }

      id = R.id.rllSubmit;
      RoundLinearLayout rllSubmit = rootView.findViewById(id);
      if (rllSubmit == null) {
        break missingId;
      }

      id = R.id.rvSelectImage;
      RecyclerView rvSelectImage = rootView.findViewById(id);
      if (rvSelectImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another type throws ClassCastException only
      // once all five children are found.
      return new ActivityFeedbackBinding((LinearLayout) rootView, edtFeedback, rllSubmit,
          rvSelectImage, toolbar, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
