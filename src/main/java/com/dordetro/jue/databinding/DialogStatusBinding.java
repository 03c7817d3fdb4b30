/*
 * Binds the views of the dialog_status layout to thirteen typed fields plus the root. Both inflate
 * overloads inflate the layout and pass the result to bind, which finds each required ID under the
 * root in a fixed order and only then calls the private constructor. A missing ID stops the
 * lookups and throws with that ID's resource name, so a returned binding never holds a null view.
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

public final class DialogStatusBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout; getRoot returns it and every field below was
   * found beneath it.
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

  /**
   * Held as an ImageView, and bind assigns its lookup with that type, so the view behind this ID
   * must be an ImageView or subclass.
   */
  @NonNull
  public final ImageView tvWaveImg;

  /**
   * Private so that only bind, after checking every lookup, can construct an instance.
   */
  private DialogStatusBinding(@NonNull FrameLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static DialogStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes produce no layout params until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attachment is left
    // to the explicit addView below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already attached when bind runs, so a missing ID throws after addView has taken
    // effect.
    return bind(root);
  }

  @NonNull
  public static DialogStatusBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it still names the failed lookup after a break.
    int id;
    // Any null lookup breaks out here and skips the constructor, leading straight to the throw.
    missingId: {
      // id is updated before each findViewById; if llStopConnect were absent, the loop of checks
      // stops there and R.id.llStopConnect is the ID reported.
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

      // Reached only when all thirteen lookups found views; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new DialogStatusBinding((FrameLayout) rootView, flBatteryLayout, ivBatteryLever,
          ivBtnDismiss, ivSignalGif, ivSignalImage, llBtnDisconnect, llDialogDesBattery,
          llDialogDesBlutooth, llDialogDesSignal, llSignalLayout, llStopConnect, tvBlutoothDes,
          tvWaveImg);
    }
    // Converts the numeric ID into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
