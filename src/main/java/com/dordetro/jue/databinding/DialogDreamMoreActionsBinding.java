/*
 * Binds the dialog_dream_more_actions layout: a LinearLayout root with four action TextViews and
 * three separator Views. Both inflate overloads end in bind. bind looks up all seven children in a
 * fixed order and builds the binding through the private constructor. If any child is missing, no
 * binding is created, and a NullPointerException names the first ID that was not found.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;

public final class DialogDreamMoreActionsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnCancel;

  public final TextView btnDelete;

  public final TextView btnPullBlack;

  public final TextView btnReport;

  public final View vLineDelete;

  /**
   * Looked up under R.id.vLinePullback, while the matching button uses R.id.btnPullBlack. Renaming
   * either ID in the layout means changing the R.id reference in bind as well.
   */
  public final View vLinePullback;

  public final View vLineReport;

  private DialogDreamMoreActionsBinding(LinearLayout rootView, TextView btnCancel,
      TextView btnDelete, TextView btnPullBlack, TextView btnReport,
      View vLineDelete, View vLinePullback, View vLineReport) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnPullBlack = btnPullBlack;
    this.btnReport = btnReport;
    this.vLineDelete = vLineDelete;
    this.vLinePullback = vLinePullback;
    this.vLineReport = vLineReport;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogDreamMoreActionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDreamMoreActionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached first; a non-null parent is still used for the root's layout params. The
    // root is added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_dream_more_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogDreamMoreActionsBinding bind(View rootView) {
    // Look up each required child in turn; the first one missing breaks out and is reported.
    int id;
    // The lookup order decides which ID is reported. For example, if both btnReport and
    // vLineReport are absent, the exception names btnReport, because its check runs first.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      TextView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnPullBlack;
      TextView btnPullBlack = rootView.findViewById(id);
      if (btnPullBlack == null) {
        break missingId;
      }

      id = R.id.btnReport;
      TextView btnReport = rootView.findViewById(id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.vLineDelete;
      View vLineDelete = rootView.findViewById(id);
      if (vLineDelete == null) {
        break missingId;
      }

      id = R.id.vLinePullback;
      View vLinePullback = rootView.findViewById(id);
      if (vLinePullback == null) {
        break missingId;
      }

      id = R.id.vLineReport;
      View vLineReport = rootView.findViewById(id);
      if (vLineReport == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root class throws ClassCastException here, after
      // all seven lookups pass.
      return new DialogDreamMoreActionsBinding((LinearLayout) rootView, btnCancel, btnDelete,
          btnPullBlack, btnReport, vLineDelete, vLinePullback, vLineReport);
    }
    // getResourceName yields the resource name for the failing id, which is then appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
