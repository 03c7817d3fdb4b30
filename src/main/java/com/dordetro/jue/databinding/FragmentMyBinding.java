/*
 * Binds fragment_my, whose root is a CoordinatorLayout, to typed fields for the app bar, five
 * image views, two round frames, a swipe-refresh container, tabs, a toolbar, three labels, a
 * status-bar view and a CustomViewPager. inflate builds the tree and passes it to bind, which
 * looks up sixteen children by ID in field order and only then calls the private constructor. The
 * first absent ID aborts with a NullPointerException. The parent field is not looked up: it is the
 * root itself.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.RoundFrameLayout;
import com.app.base.ui.view.Toolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dordetro.health2.R;
import com.dordetro.jue.widget.CustomViewPager;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored in parent, so both references point at one
   * CoordinatorLayout.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ImageView ivAvatar;

  public final ImageView ivAvatarBg;

  public final ImageView ivEditProfile;

  public final ImageView ivMessage;

  public final ImageView ivSetting;

  /**
   * Not a child lookup: bind casts the root into this field, so it equals getRoot().
   */
  public final CoordinatorLayout parent;

  public final RoundFrameLayout rflDreamRecord;

  public final RoundFrameLayout rflInhabitant;

  public final SwipeRefreshLayout srlReportList;

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public final TextView tvDays;

  public final TextView tvInhabitant;

  public final TextView tvUserName;

  /**
   * Typed as plain View, so bind applies no cast and accepts any view class with this ID.
   */
  public final View vStatusBar;

  public final CustomViewPager vpTabSupport;

  private FragmentMyBinding(CoordinatorLayout rootView,
      AppBarLayout appBarLayout, ImageView ivAvatar,
      ImageView ivAvatarBg, ImageView ivEditProfile,
      ImageView ivMessage, ImageView ivSetting,
      CoordinatorLayout parent, RoundFrameLayout rflDreamRecord,
      RoundFrameLayout rflInhabitant, SwipeRefreshLayout srlReportList,
      TabLayout tabLayout, Toolbar toolbar, TextView tvDays,
      TextView tvInhabitant, TextView tvUserName, View vStatusBar,
      CustomViewPager vpTabSupport) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBg = ivAvatarBg;
    this.ivEditProfile = ivEditProfile;
    this.ivMessage = ivMessage;
    this.ivSetting = ivSetting;
    this.parent = parent;
    this.rflDreamRecord = rflDreamRecord;
    this.rflInhabitant = rflInhabitant;
    this.srlReportList = srlReportList;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvDays = tvDays;
    this.tvInhabitant = tvInhabitant;
    this.tvUserName = tvUserName;
    this.vStatusBar = vStatusBar;
    this.vpTabSupport = vpTabSupport;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentMyBinding inflate(LayoutInflater inflater) {
    // Without a container, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  public static FragmentMyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only shapes the layout params. With attachToParent
    // true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMyBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so on a null result the break leaves id naming that
    // view. The first missing one in this order is the one reported, even if several are absent.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = (ImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarBg;
      ImageView ivAvatarBg = (ImageView) rootView.findViewById(id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.ivEditProfile;
      ImageView ivEditProfile = (ImageView) rootView.findViewById(id);
      if (ivEditProfile == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      ImageView ivMessage = (ImageView) rootView.findViewById(id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = (ImageView) rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      // Taken from the root by cast, with no lookup or null check. id still holds R.id.ivSetting,
      // but no break can occur at this step.
      CoordinatorLayout parent = (CoordinatorLayout) rootView;

      id = R.id.rflDreamRecord;
      RoundFrameLayout rflDreamRecord = (RoundFrameLayout) rootView.findViewById(id);
      if (rflDreamRecord == null) {
        break missingId;
      }

      id = R.id.rflInhabitant;
      RoundFrameLayout rflInhabitant = (RoundFrameLayout) rootView.findViewById(id);
      if (rflInhabitant == null) {
        break missingId;
      }

      id = R.id.srlReportList;
      SwipeRefreshLayout srlReportList = (SwipeRefreshLayout) rootView.findViewById(id);
      if (srlReportList == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = (TextView) rootView.findViewById(id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvInhabitant;
      TextView tvInhabitant = (TextView) rootView.findViewById(id);
      if (tvInhabitant == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.vStatusBar;
      // No cast here because the field type is View, matching what findViewById returns.
      View vStatusBar = rootView.findViewById(id);
      if (vStatusBar == null) {
        break missingId;
      }

      id = R.id.vpTabSupport;
      CustomViewPager vpTabSupport = (CustomViewPager) rootView.findViewById(id);
      if (vpTabSupport == null) {
        break missingId;
      }

      // The root cast here repeats the one stored in parent, so both arguments are the same
      // object.
      return new FragmentMyBinding((CoordinatorLayout) rootView, appBarLayout, ivAvatar, ivAvatarBg,
          ivEditProfile, ivMessage, ivSetting, parent, rflDreamRecord, rflInhabitant, srlReportList,
          tabLayout, toolbar, tvDays, tvInhabitant, tvUserName, vStatusBar, vpTabSupport);
    }
    // Example: if tvDays is missing, every earlier lookup succeeded and id equals R.id.tvDays. The
    // message then reads the prefix followed by a resource name ending in id/tvDays.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
