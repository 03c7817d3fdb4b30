/*
 * Binds fragment_dream_home_list, whose root is a ConstraintLayout, to a FrameLayout, an
 * ImageView, a TabLayout and a ViewPager. inflate builds the tree and passes it to bind. bind
 * resolves the four children in order and constructs the binding only if every lookup succeeds;
 * otherwise it throws for the first absent ID.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dordetro.health2.R;

public final class FragmentDreamHomeListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout flTabLayout;

  public final ImageView ivSearch;

  public final TabLayout tabLayout;

  public final ViewPager vpTabSupport;

  private FragmentDreamHomeListBinding(ConstraintLayout rootView,
      FrameLayout flTabLayout, ImageView ivSearch, TabLayout tabLayout,
      ViewPager vpTabSupport) {
    this.rootView = rootView;
    this.flTabLayout = flTabLayout;
    this.ivSearch = ivSearch;
    this.tabLayout = tabLayout;
    this.vpTabSupport = vpTabSupport;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentDreamHomeListBinding inflate(LayoutInflater inflater) {
    // For callers with no container: nothing supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static FragmentDreamHomeListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dream_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDreamHomeListBinding bind(View rootView) {
    int id;
    // Each cast is checked only at runtime, so a view with the right ID but another class throws
    // ClassCastException rather than the missing-view NullPointerException below.
    missingId: {
      id = R.id.flTabLayout;
      FrameLayout flTabLayout = (FrameLayout) rootView.findViewById(id);
      if (flTabLayout == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = (ImageView) rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vpTabSupport;
      ViewPager vpTabSupport = (ViewPager) rootView.findViewById(id);
      if (vpTabSupport == null) {
        break missingId;
      }

      // The root is cast only here, after all children were found, so a wrong root type surfaces
      // only after every lookup has run.
      return new FragmentDreamHomeListBinding((ConstraintLayout) rootView, flTabLayout, ivSearch,
          tabLayout, vpTabSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
