/*
 * Binds the dialog_share layout, a FrameLayout root, to typed fields for a cancel text view, four
 * image buttons and a share-to label. Both inflate overloads build the view tree and pass it to
 * bind. bind resolves all six children by ID before calling the private constructor, or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;

public final class DialogShareBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView btnCancel;

  public final ImageButton ibQq;

  public final ImageButton ibQqZone;

  public final ImageButton ibWeChat;

  public final ImageButton ibWeChatMoment;

  public final TextView tvShareTo;

  private DialogShareBinding(FrameLayout rootView, TextView btnCancel,
      ImageButton ibQq, ImageButton ibQqZone, ImageButton ibWeChat,
      ImageButton ibWeChatMoment, TextView tvShareTo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ibQq = ibQq;
    this.ibQqZone = ibQqZone;
    this.ibWeChat = ibWeChat;
    this.ibWeChatMoment = ibWeChatMoment;
    this.tvShareTo = tvShareTo;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogShareBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  public static DialogShareBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root for it without
    // adding it. Attachment is left to the check below, where a true attachToParent with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogShareBinding bind(View rootView) {
    int id;
    // The label lets any failed lookup jump to the error path while id still holds the ID that was
    // searched. Lookups follow field order, so only the first missing view is reported.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ibQq;
      ImageButton ibQq = (ImageButton) rootView.findViewById(id);
      if (ibQq == null) {
        break missingId;
      }

      id = R.id.ibQqZone;
      ImageButton ibQqZone = (ImageButton) rootView.findViewById(id);
      if (ibQqZone == null) {
        break missingId;
      }

      id = R.id.ibWeChat;
      ImageButton ibWeChat = (ImageButton) rootView.findViewById(id);
      if (ibWeChat == null) {
        break missingId;
      }

      id = R.id.ibWeChatMoment;
      ImageButton ibWeChatMoment = (ImageButton) rootView.findViewById(id);
      if (ibWeChatMoment == null) {
        break missingId;
      }

      id = R.id.tvShareTo;
      TextView tvShareTo = (TextView) rootView.findViewById(id);
      if (tvShareTo == null) {
        break missingId;
      }

      return new DialogShareBinding((FrameLayout) rootView, btnCancel, ibQq, ibQqZone, ibWeChat,
          ibWeChatMoment, tvShareTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
