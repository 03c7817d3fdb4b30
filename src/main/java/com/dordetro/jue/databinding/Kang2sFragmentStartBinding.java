/*
 * Binds the kang2s_fragment_start layout, whose root is a LinearLayout holding a toolbar,
 * connection images, a line chart, two wheel views and four text views. Either inflate passes the
 * inflated root to bind. bind finds fourteen child views by id in a fixed order, takes the root
 * itself as llParent, and passes everything to the private constructor. getRoot and llParent
 * therefore return the same object, and every field refers into the tree that was bound.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.chart.MoveLineChartView;
import com.dordetro.health2.R;
import com.dordetro.jue.ui.sleep.views.wheelview.widget.WheelView;

public final class Kang2sFragmentStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final ConstraintLayout clSleepSetting;

  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final ImageView ivConnectStatus;

  @NonNull
  public final MoveLineChartView lineChart;

  @NonNull
  public final LinearLayout llConnectLayout;

  /**
   * Not looked up by id: bind sets it to the root view, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llValues;

  @NonNull
  public final TextView switchSoundWave;

  @NonNull
  public final TextView tvLineChartWarn;

  @NonNull
  public final TextView tvSleepHelp;

  /**
   * Typed as a plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View vStatusBar;

  @NonNull
  public final WheelView wheelView2;

  @NonNull
  public final WheelView wheelView3;

  /**
   * Private; only bind creates instances, and it stores each reference without checking it.
   */
  private Kang2sFragmentStartBinding(@NonNull LinearLayout rootView, @NonNull TextView btnStart,
      @NonNull ConstraintLayout clSleepSetting, @NonNull FrameLayout flToolbar,
      @NonNull ImageView ivConnect, @NonNull ImageView ivConnectStatus,
      @NonNull MoveLineChartView lineChart, @NonNull LinearLayout llConnectLayout,
      @NonNull LinearLayout llParent, @NonNull LinearLayout llValues,
      @NonNull TextView switchSoundWave, @NonNull TextView tvLineChartWarn,
      @NonNull TextView tvSleepHelp, @NonNull View vStatusBar, @NonNull WheelView wheelView2,
      @NonNull WheelView wheelView3) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.clSleepSetting = clSleepSetting;
    this.flToolbar = flToolbar;
    this.ivConnect = ivConnect;
    this.ivConnectStatus = ivConnectStatus;
    this.lineChart = lineChart;
    this.llConnectLayout = llConnectLayout;
    this.llParent = llParent;
    this.llValues = llValues;
    this.switchSoundWave = switchSoundWave;
    this.tvLineChartWarn = tvLineChartWarn;
    this.tvSleepHelp = tvSleepHelp;
    this.vStatusBar = vStatusBar;
    this.wheelView2 = wheelView2;
    this.wheelView3 = wheelView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Kang2sFragmentStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Kang2sFragmentStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done in the next step, so the inflated
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.kang2s_fragment_start, parent, false);
    if (attachToParent) {
      // If attachToParent is true and the parent is null, this line throws, since the parent is
      // used unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Kang2sFragmentStartBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id set.
    int id;
    // Lookups run in field order, with llParent skipped. If both lineChart and wheelView3 are
    // missing, id is R.id.lineChart when the block ends, and the later lookups never run.
    missingId: {
      id = R.id.btnStart;
      TextView btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.clSleepSetting;
      ConstraintLayout clSleepSetting = rootView.findViewById(id);
      if (clSleepSetting == null) {
        break missingId;
      }

      // The toolbar and status bar ids use underscores while their fields use camel case. Renaming
      // either id in the layout means changing the R.id reference here, not the field name.
      id = R.id.fl_toolbar;
      FrameLayout flToolbar = rootView.findViewById(id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.ivConnect;
      ImageView ivConnect = rootView.findViewById(id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.ivConnectStatus;
      ImageView ivConnectStatus = rootView.findViewById(id);
      if (ivConnectStatus == null) {
        break missingId;
      }

      id = R.id.lineChart;
      MoveLineChartView lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.llConnectLayout;
      LinearLayout llConnectLayout = rootView.findViewById(id);
      if (llConnectLayout == null) {
        break missingId;
      }

      // The root is cast, not searched for. This throws ClassCastException when the root is not a
      // LinearLayout, but only after the first seven views were found.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.llValues;
      LinearLayout llValues = rootView.findViewById(id);
      if (llValues == null) {
        break missingId;
      }

      id = R.id.switchSoundWave;
      TextView switchSoundWave = rootView.findViewById(id);
      if (switchSoundWave == null) {
        break missingId;
      }

      id = R.id.tvLineChartWarn;
      TextView tvLineChartWarn = rootView.findViewById(id);
      if (tvLineChartWarn == null) {
        break missingId;
      }

      id = R.id.tvSleepHelp;
      TextView tvSleepHelp = rootView.findViewById(id);
      if (tvSleepHelp == null) {
        break missingId;
      }

      // The only check on the status bar view is that it exists; its type is not narrowed.
      id = R.id.v_status_bar;
      View vStatusBar = rootView.findViewById(id);
      if (vStatusBar == null) {
        break missingId;
      }

      id = R.id.wheelView2;
      WheelView wheelView2 = rootView.findViewById(id);
      if (wheelView2 == null) {
        break missingId;
      }

      id = R.id.wheelView3;
      WheelView wheelView3 = rootView.findViewById(id);
      if (wheelView3 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The same root is passed twice, as the root
      // and as llParent.
      return new Kang2sFragmentStartBinding((LinearLayout) rootView, btnStart, clSleepSetting,
          flToolbar, ivConnect, ivConnectStatus, lineChart, llConnectLayout, llParent, llValues,
          switchSoundWave, tvLineChartWarn, tvSleepHelp, vStatusBar, wheelView2, wheelView3);
    }
    // The name is read through the root's resources, so the message shows the layout id of the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
