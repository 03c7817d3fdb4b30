/*
 * Binds the kang2s_dialog_wait_record layout. inflate builds the tree from that layout and passes
 * its root to bind, which looks up one dismiss image and two text views by id and hands them, with
 * the root, to the private constructor. Only references into that single tree are held.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;

public final class Kang2sDialogWaitRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBtnDismiss;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; bind is the only caller, and it has already ensured that none of the three views is
   * null.
   */
  private Kang2sDialogWaitRecordBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBtnDismiss, @NonNull TextView tvContent, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivBtnDismiss = ivBtnDismiss;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Kang2sDialogWaitRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Kang2sDialogWaitRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params. Attaching happens below, so bind receives the
    // inflated root; if attachToParent is true and the parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.kang2s_dialog_wait_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Kang2sDialogWaitRecordBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id set.
    int id;
    // Lookups run as ivBtnDismiss, tvContent, tvTime. If both tvContent and tvTime are absent, id
    // is R.id.tvContent when the block ends, and tvTime is never searched.
    missingId: {
      id = R.id.ivBtnDismiss;
      ImageView ivBtnDismiss = rootView.findViewById(id);
      if (ivBtnDismiss == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout; this is reached
      // only after all three views were found.
      return new Kang2sDialogWaitRecordBinding((FrameLayout) rootView, ivBtnDismiss, tvContent,
          tvTime);
    }
    // The resource name of the failing id goes into the message, so the error names the view that
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
