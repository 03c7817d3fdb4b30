/*
 * Holds the views of the user center layout, whose root is a CoordinatorLayout. inflate inflates
 * R.layout.activity_user_center, attaches it by hand when asked, and then calls bind. bind looks
 * up twelve IDs in order and throws on the first absent one. The parent field is not looked up at
 * all: it is the root itself, so it can never be the missing view.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.app.base.ui.view.Toolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dordetro.health2.R;
import com.dordetro.jue.widget.CustomViewPager;

import androidx.viewbinding.ViewBinding;

public final class ActivityUserCenterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarBg;

  /**
   * Refers to the same object as rootView, but it is public and so reachable without getRoot.
   */
  @NonNull
  public final CoordinatorLayout parent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvUserName;

  /**
   * A plain View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View vStatusBar;

  @NonNull
  public final View vTab2;

  /**
   * If the view under vpTabSupport is not a CustomViewPager, the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final CustomViewPager vpTabSupport;

  private ActivityUserCenterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Guideline guideLine1,
      @NonNull Guideline guideLine2, @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarBg,
      @NonNull CoordinatorLayout parent, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvDays, @NonNull TextView tvUserName, @NonNull View vStatusBar,
      @NonNull View vTab2, @NonNull CustomViewPager vpTabSupport) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBg = ivAvatarBg;
    this.parent = parent;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvDays = tvDays;
    this.tvUserName = tvUserName;
    this.vStatusBar = vStatusBar;
    this.vTab2 = vTab2;
    this.vpTabSupport = vpTabSupport;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The method parameter named parent shadows nothing here, but it is a separate thing from the
    // field of the same name: it is the container to attach to, not the layout root.
    View root = inflater.inflate(R.layout.activity_user_center, parent, false);
    // When attachToParent is true, the container must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must itself be a CoordinatorLayout, because the cast to parent happens partway
   * through the lookups.
   */
  @NonNull
  public static ActivityUserCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.guideLine1;
      Guideline guideLine1 = rootView.findViewById(id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = rootView.findViewById(id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarBg;
      ImageView ivAvatarBg = rootView.findViewById(id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      // If the root is not a CoordinatorLayout, the ClassCastException comes here, after the first
      // five IDs have passed and before the rest are checked.
      CoordinatorLayout parent = (CoordinatorLayout) rootView;

      // The checks resume in field order; if tvDays and vTab2 are both absent, the message names
      // tvDays.
      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = rootView.findViewById(id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.vStatusBar;
      View vStatusBar = rootView.findViewById(id);
      if (vStatusBar == null) {
        break missingId;
      }

      id = R.id.vTab2;
      View vTab2 = rootView.findViewById(id);
      if (vTab2 == null) {
        break missingId;
      }

      id = R.id.vpTabSupport;
      CustomViewPager vpTabSupport = rootView.findViewById(id);
      if (vpTabSupport == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as parent, so getRoot() and
      // parent always return the same view.
      return new ActivityUserCenterBinding((CoordinatorLayout) rootView, appBarLayout, guideLine1,
          guideLine2, ivAvatar, ivAvatarBg, parent, tabLayout, toolbar, tvDays, tvUserName,
          vStatusBar, vTab2, vpTabSupport);
    }
    // The ID named is the one held when the break happened, which is the first absent view in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
