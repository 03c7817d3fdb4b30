/*
 * Binds the pop_dream_list_type layout, a ConstraintLayout root with one icon and three text
 * views, to typed fields. The inflate overloads build the tree and pass it to bind. bind resolves
 * ivMessage, tvFollow, tvNewest and tvRecommend in order, and throws NullPointerException naming
 * the first missing view. Because the constructor is private and called only after every lookup
 * succeeds, all four fields of an instance are non-null.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;

public final class PopDreamListTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvNewest;

  @NonNull
  public final TextView tvRecommend;

  /**
   * Stores the views as given; nothing is looked up again after construction, so the fields stay
   * tied to this one view tree.
   */
  private PopDreamListTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMessage,
      @NonNull TextView tvFollow, @NonNull TextView tvNewest, @NonNull TextView tvRecommend) {
    this.rootView = rootView;
    this.ivMessage = ivMessage;
    this.tvFollow = tvFollow;
    this.tvNewest = tvNewest;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDreamListTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDreamListTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root rather than the parent,
    // and bind receives the view it expects.
    View root = inflater.inflate(R.layout.pop_dream_list_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDreamListTypeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      // findViewById also matches rootView itself, so an id on the root would satisfy this lookup.
      id = R.id.ivMessage;
      ImageView ivMessage = rootView.findViewById(id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvNewest;
      TextView tvNewest = rootView.findViewById(id);
      if (tvNewest == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = rootView.findViewById(id);
      if (tvRecommend == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new PopDreamListTypeBinding((ConstraintLayout) rootView, ivMessage, tvFollow,
          tvNewest, tvRecommend);
    }
    // If, for example, tvNewest is absent, the first two lookups succeed, id then holds that
    // view's id, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
