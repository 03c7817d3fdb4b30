/*
 * Ties the views of the kang2s_dialog_status layout to typed fields, so callers can reach them
 * without doing their own lookups. Either inflate overload builds the view tree from that layout
 * and hands its root to bind. bind finds thirteen child views by id in a fixed order and passes
 * them, with the root, to the private constructor. The object holds only these references, all
 * into the one tree it was bound from, so a new tree needs a new bind call.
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
import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;

public final class Kang2sDialogStatusBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to FrameLayout; it is read only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBatteryLayout;

  @NonNull
  public final ImageView ivBatteryLever;

  @NonNull
  public final ImageView ivBtnDismiss;

  @NonNull
  public final ImageView ivSignalGif;

  @NonNull
  public final ImageView ivSignalImage;

  @NonNull
  public final LinearLayout llBtnDisconnect;

  @NonNull
  public final LinearLayout llDialogDesBattery;

  @NonNull
  public final LinearLayout llDialogDesBlutooth;

  @NonNull
  public final LinearLayout llDialogDesSignal;

  @NonNull
  public final LinearLayout llSignalLayout;

  @NonNull
  public final LinearLayout llStopConnect;

  @NonNull
  public final TextView tvBlutoothDes;

  @NonNull
  public final ImageView tvWaveImg;

  /**
   * Private, so bind is the only way to build an instance. It stores each reference as given and
   * checks none of them, relying on bind having already rejected nulls.
   */
  private Kang2sDialogStatusBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBatteryLayout, @NonNull ImageView ivBatteryLever,
      @NonNull ImageView ivBtnDismiss, @NonNull ImageView ivSignalGif,
      @NonNull ImageView ivSignalImage, @NonNull LinearLayout llBtnDisconnect,
      @NonNull LinearLayout llDialogDesBattery, @NonNull LinearLayout llDialogDesBlutooth,
      @NonNull LinearLayout llDialogDesSignal, @NonNull LinearLayout llSignalLayout,
      @NonNull LinearLayout llStopConnect, @NonNull TextView tvBlutoothDes,
      @NonNull ImageView tvWaveImg) {
    this.rootView = rootView;
    this.flBatteryLayout = flBatteryLayout;
    this.ivBatteryLever = ivBatteryLever;
    this.ivBtnDismiss = ivBtnDismiss;
    this.ivSignalGif = ivSignalGif;
    this.ivSignalImage = ivSignalImage;
    this.llBtnDisconnect = llBtnDisconnect;
    this.llDialogDesBattery = llDialogDesBattery;
    this.llDialogDesBlutooth = llDialogDesBlutooth;
    this.llDialogDesSignal = llDialogDesSignal;
    this.llSignalLayout = llSignalLayout;
    this.llStopConnect = llStopConnect;
    this.tvBlutoothDes = tvBlutoothDes;
    this.tvWaveImg = tvWaveImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the exact view that was bound, so showing it in a dialog shows the views the public
    // fields point at.
    return rootView;
  }

  @NonNull
  public static Kang2sDialogStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with a null parent the root gets no parent layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Kang2sDialogStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params for the root. Attaching is
    // always left to the next step, because the inflater returns the parent when it attaches, and
    // bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.kang2s_dialog_status, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must be non-null, since it is used here with no
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Kang2sDialogStatusBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id set.
    int id;
    // Each lookup sets id before searching. For example, if ivSignalGif is absent, the four views
    // before it are found, and id still holds R.id.ivSignalGif when the break leaves the block.
    missingId: {
      id = R.id.flBatteryLayout;
      FrameLayout flBatteryLayout = rootView.findViewById(id);
      if (flBatteryLayout == null) {
        break missingId;
      }

      id = R.id.ivBatteryLever;
      ImageView ivBatteryLever = rootView.findViewById(id);
      if (ivBatteryLever == null) {
        break missingId;
      }

      id = R.id.ivBtnDismiss;
      ImageView ivBtnDismiss = rootView.findViewById(id);
      if (ivBtnDismiss == null) {
        break missingId;
      }

      id = R.id.ivSignalGif;
      ImageView ivSignalGif = rootView.findViewById(id);
      if (ivSignalGif == null) {
        break missingId;
      }

      id = R.id.ivSignalImage;
      ImageView ivSignalImage = rootView.findViewById(id);
      if (ivSignalImage == null) {
        break missingId;
      }

      id = R.id.llBtnDisconnect;
      LinearLayout llBtnDisconnect = rootView.findViewById(id);
      if (llBtnDisconnect == null) {
        break missingId;
      }

      id = R.id.llDialogDesBattery;
      LinearLayout llDialogDesBattery = rootView.findViewById(id);
      if (llDialogDesBattery == null) {
        break missingId;
      }

      id = R.id.llDialogDesBlutooth;
      LinearLayout llDialogDesBlutooth = rootView.findViewById(id);
      if (llDialogDesBlutooth == null) {
        break missingId;
      }

      id = R.id.llDialogDesSignal;
      LinearLayout llDialogDesSignal = rootView.findViewById(id);
      if (llDialogDesSignal == null) {
        break missingId;
      }

      id = R.id.llSignalLayout;
      LinearLayout llSignalLayout = rootView.findViewById(id);
      if (llSignalLayout == null) {
        break missingId;
      }

      id = R.id.llStopConnect;
      LinearLayout llStopConnect = rootView.findViewById(id);
      if (llStopConnect == null) {
        break missingId;
      }

      id = R.id.tvBlutoothDes;
      TextView tvBlutoothDes = rootView.findViewById(id);
      if (tvBlutoothDes == null) {
        break missingId;
      }

      id = R.id.tvWaveImg;
      ImageView tvWaveImg = rootView.findViewById(id);
      if (tvWaveImg == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout, but it runs after the lookups, so a missing id is reported
      // first.
      return new Kang2sDialogStatusBinding((FrameLayout) rootView, flBatteryLayout, ivBatteryLever,
          ivBtnDismiss, ivSignalGif, ivSignalImage, llBtnDisconnect, llDialogDesBattery,
          llDialogDesBlutooth, llDialogDesSignal, llSignalLayout, llStopConnect, tvBlutoothDes,
          tvWaveImg);
    }
    // Turns the numeric id into its resource name, so the error names the missing view instead of
    // giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
