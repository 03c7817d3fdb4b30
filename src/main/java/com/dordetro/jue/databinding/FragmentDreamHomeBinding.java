/*
 * Binds fragment_dream_home, a FrameLayout root holding a fragment container and an image button,
 * to typed fields. inflate creates the tree and delegates to bind, which fails with a
 * NullPointerException naming the first of the two IDs it cannot find.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;

public final class FragmentDreamHomeBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FragmentContainerView homeParent;

  public final ImageButton ibPost;

  private FragmentDreamHomeBinding(FrameLayout rootView,
      FragmentContainerView homeParent, ImageButton ibPost) {
    this.rootView = rootView;
    this.homeParent = homeParent;
    this.ibPost = ibPost;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentDreamHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDreamHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens next. A true attachToParent
    // with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_dream_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDreamHomeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.homeParent;
      FragmentContainerView homeParent = (FragmentContainerView) rootView.findViewById(id);
      if (homeParent == null) {
        break missingId;
      }

      id = R.id.ibPost;
      ImageButton ibPost = (ImageButton) rootView.findViewById(id);
      if (ibPost == null) {
        break missingId;
      }

      return new FragmentDreamHomeBinding((FrameLayout) rootView, homeParent, ibPost);
    }
    // Reached only through a break. For example, if ibPost is absent, id equals R.id.ibPost and
    // the message ends with its resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
