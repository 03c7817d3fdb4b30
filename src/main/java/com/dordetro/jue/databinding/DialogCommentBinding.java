/*
 * Wraps the dialog_comment layout, whose root is a LinearLayout, and exposes three TextView
 * buttons and two plain View separators as final fields. Both inflate overloads delegate to bind.
 * bind checks each of the five IDs in turn and either builds the binding or throws a
 * NullPointerException that names the first missing one.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;

public final class DialogCommentBinding implements ViewBinding {
  /**
   * Set only through the private constructor and returned unchanged by getRoot.
   */
  private final LinearLayout rootView;

  public final TextView btnCancel;

  public final TextView btnDelete;

  public final TextView btnReply;

  public final View vLineDelete;

  public final View vLineReply;

  private DialogCommentBinding(LinearLayout rootView, TextView btnCancel,
      TextView btnDelete, TextView btnReply, View vLineDelete,
      View vLineReply) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnReply = btnReply;
    this.vLineDelete = vLineDelete;
    this.vLineReply = vLineReply;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogCommentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCommentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCommentBinding bind(View rootView) {
    // Look up each required child in turn; the first one missing breaks out and is reported.
    int id;
    // The block's label shares its name with the String declared after it. Java keeps labels and
    // variables in separate namespaces, so both names refer to different things.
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

      id = R.id.btnReply;
      TextView btnReply = rootView.findViewById(id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.vLineDelete;
      View vLineDelete = rootView.findViewById(id);
      if (vLineDelete == null) {
        break missingId;
      }

      id = R.id.vLineReply;
      View vLineReply = rootView.findViewById(id);
      if (vLineReply == null) {
        break missingId;
      }

      // Succeeds only when the root is a LinearLayout; any other root type raises
      // ClassCastException after all five lookups pass.
      return new DialogCommentBinding((LinearLayout) rootView, btnCancel, btnDelete, btnReply,
          vLineDelete, vLineReply);
    }
    // id still holds the last ID attempted, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
