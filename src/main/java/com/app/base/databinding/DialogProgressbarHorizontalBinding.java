/*
 * Holds the views of the dialog_progressbar_horizontal layout: a LinearLayout root with a confirm
 * TextView, a horizontal ProgressBar and a title TextView. The inflate overloads create the layout
 * unattached, add it to the parent only on request, and pass it to bind. bind resolves the three
 * required views in order and either returns the binding or throws naming the first missing one.
 */
package com.app.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;

public final class DialogProgressbarHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ProgressBar progressbarHorizontal;

  @NonNull
  public final TextView tvTitle;

  private DialogProgressbarHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull ProgressBar progressbarHorizontal,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.progressbarHorizontal = progressbarHorizontal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressbarHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressbarHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself, so bind receives that root and
    // not the parent. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_progressbar_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressbarHorizontalBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first, btn_confirm,
      // is reported.
      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.progressbar_horizontal;
      ProgressBar progressbarHorizontal = rootView.findViewById(id);
      if (progressbarHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new DialogProgressbarHorizontalBinding((LinearLayout) rootView, btnConfirm,
          progressbarHorizontal, tvTitle);
    }
    // id holds whichever lookup broke out of the block, and getResourceName converts it to its
    // readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
