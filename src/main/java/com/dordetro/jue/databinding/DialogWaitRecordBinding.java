/*
 * Binds the dialog_wait_record layout's dismiss image and two text views to typed fields. Either
 * inflate overload inflates the layout and calls bind, which checks the three IDs in order and
 * throws with the first missing one's resource name, so a returned binding has no null fields.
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

public final class DialogWaitRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBtnDismiss;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so bind, which has already rejected nulls, is the only constructor caller.
   */
  private DialogWaitRecordBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBtnDismiss,
      @NonNull TextView tvContent, @NonNull TextView tvTime) {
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
  public static DialogWaitRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but adding is done separately; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_wait_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitRecordBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so that, after a break, the throw reports exactly
    // that one.
    int id;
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

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new DialogWaitRecordBinding((FrameLayout) rootView, ivBtnDismiss, tvContent, tvTime);
    }
    // The failed ID becomes a resource name such as its type and entry, giving the message a
    // readable label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
