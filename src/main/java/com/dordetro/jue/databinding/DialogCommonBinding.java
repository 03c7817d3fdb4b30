/*
 * Binds the dialog_common layout by resolving its FrameLayout root and five children: two button
 * TextViews, a title, a subtitle and one separator View. inflate produces the root view and hands
 * it to bind. bind checks the children in declaration order, so when several are absent, only the
 * first missing one is named in the NullPointerException.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;

public final class DialogCommonBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView btn1;

  public final TextView btn2;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class under this ID passes the lookup.
   */
  public final View vLine2;

  private DialogCommonBinding(FrameLayout rootView, TextView btn1,
      TextView btn2, TextView tvSubtitle, TextView tvTitle,
      View vLine2) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vLine2 = vLine2;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogCommonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCommonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, still supplies layout params during inflation, and it receives the
    // root only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCommonBinding bind(View rootView) {
    // Look up each required child in turn; the first one missing breaks out and is reported.
    int id;
    // Each id assignment runs before its lookup, so on a break id identifies exactly the lookup
    // that failed.
    missingId: {
      id = R.id.btn1;
      TextView btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      TextView btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = rootView.findViewById(id);
      if (vLine2 == null) {
        break missingId;
      }

      // Casting to FrameLayout assumes the view passed to bind is the layout's root rather than a
      // child of it; any other root type throws ClassCastException.
      return new DialogCommonBinding((FrameLayout) rootView, btn1, btn2, tvSubtitle, tvTitle,
          vLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
