/*
 * Binds the activity_post_dream layout, whose FrameLayout root holds an editor, a function bar
 * with emoticon and photo labels and counts, a planet tag layout, close and post buttons, rocket
 * image and Lottie views, an emoticon list and two divider views. Inflation goes through inflate
 * into bind, which looks up nineteen child ids one after another and stops at the first missing
 * one. The root is stored twice, as rootView and as parent, which bind takes from the root itself
 * rather than from a lookup. The private constructor is called with all twenty views only after
 * every lookup passes.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.base.ui.view.RoundLinearLayout;
import com.app.base.ui.view.Toolbar;
import com.dordetro.health2.R;
import com.dordetro.jue.widget.TagFlowLayout;

public final class ActivityPostDreamBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clFunctionBar;

  @NonNull
  public final AppCompatEditText edtDream;

  @NonNull
  public final TagFlowLayout flowLayoutPlanet;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageButton ibPost;

  @NonNull
  public final ImageView ivPostRocket;

  @NonNull
  public final LottieAnimationView lottiePostRocket;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Same object as the root: bind assigns it by casting rootView, not by calling findViewById.
   */
  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final RoundLinearLayout rllEdit;

  @NonNull
  public final RecyclerView rvEmoticons;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAnonymous;

  @NonNull
  public final TextView tvDoPlanet;

  @NonNull
  public final TextView tvEmoticons;

  @NonNull
  public final TextView tvEmoticonsCount;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvPhotoCount;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  /**
   * Private, so callers get instances only from bind, after all nineteen lookups have returned
   * views.
   */
  private ActivityPostDreamBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clFunctionBar, @NonNull AppCompatEditText edtDream,
      @NonNull TagFlowLayout flowLayoutPlanet, @NonNull ImageButton ibClose,
      @NonNull ImageButton ibPost, @NonNull ImageView ivPostRocket,
      @NonNull LottieAnimationView lottiePostRocket, @NonNull NestedScrollView nestedScrollView,
      @NonNull FrameLayout parent, @NonNull RoundLinearLayout rllEdit,
      @NonNull RecyclerView rvEmoticons, @NonNull Toolbar toolbar, @NonNull TextView tvAnonymous,
      @NonNull TextView tvDoPlanet, @NonNull TextView tvEmoticons,
      @NonNull TextView tvEmoticonsCount, @NonNull TextView tvPhoto,
      @NonNull TextView tvPhotoCount, @NonNull View vLine1, @NonNull View vLine2) {
    this.rootView = rootView;
    this.clFunctionBar = clFunctionBar;
    this.edtDream = edtDream;
    this.flowLayoutPlanet = flowLayoutPlanet;
    this.ibClose = ibClose;
    this.ibPost = ibPost;
    this.ivPostRocket = ivPostRocket;
    this.lottiePostRocket = lottiePostRocket;
    this.nestedScrollView = nestedScrollView;
    this.parent = parent;
    this.rllEdit = rllEdit;
    this.rvEmoticons = rvEmoticons;
    this.toolbar = toolbar;
    this.tvAnonymous = tvAnonymous;
    this.tvDoPlanet = tvDoPlanet;
    this.tvEmoticons = tvEmoticons;
    this.tvEmoticonsCount = tvEmoticonsCount;
    this.tvPhoto = tvPhoto;
    this.tvPhotoCount = tvPhotoCount;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostDreamBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostDreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attachToParent decides that below, and a
    // true value with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_post_dream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostDreamBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order and each reassigns id before it is checked. When a break fires,
    // id names exactly the view that was absent, and later views are not searched.
    missingId: {
      id = R.id.clFunctionBar;
      ConstraintLayout clFunctionBar = rootView.findViewById(id);
      if (clFunctionBar == null) {
        break missingId;
      }

      id = R.id.edtDream;
      // Each assignment casts the found view to the declared type, so an id bound to a different
      // widget class throws ClassCastException instead of reaching the missing-id path.
      AppCompatEditText edtDream = rootView.findViewById(id);
      if (edtDream == null) {
        break missingId;
      }

      id = R.id.flowLayoutPlanet;
      TagFlowLayout flowLayoutPlanet = rootView.findViewById(id);
      if (flowLayoutPlanet == null) {
        break missingId;
      }

      id = R.id.ibClose;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ibPost;
      ImageButton ibPost = rootView.findViewById(id);
      if (ibPost == null) {
        break missingId;
      }

      id = R.id.ivPostRocket;
      ImageView ivPostRocket = rootView.findViewById(id);
      if (ivPostRocket == null) {
        break missingId;
      }

      id = R.id.lottiePostRocket;
      LottieAnimationView lottiePostRocket = rootView.findViewById(id);
      if (lottiePostRocket == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // parent is the root cast to FrameLayout, so it needs no null check and id is left
      // unchanged. A root of another type throws ClassCastException here, before rllEdit and the
      // rest are looked up.
      FrameLayout parent = (FrameLayout) rootView;

      id = R.id.rllEdit;
      RoundLinearLayout rllEdit = rootView.findViewById(id);
      if (rllEdit == null) {
        break missingId;
      }

      id = R.id.rvEmoticons;
      RecyclerView rvEmoticons = rootView.findViewById(id);
      if (rvEmoticons == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAnonymous;
      TextView tvAnonymous = rootView.findViewById(id);
      if (tvAnonymous == null) {
        break missingId;
      }

      id = R.id.tvDoPlanet;
      TextView tvDoPlanet = rootView.findViewById(id);
      if (tvDoPlanet == null) {
        break missingId;
      }

      id = R.id.tvEmoticons;
      TextView tvEmoticons = rootView.findViewById(id);
      if (tvEmoticons == null) {
        break missingId;
      }

      id = R.id.tvEmoticonsCount;
      TextView tvEmoticonsCount = rootView.findViewById(id);
      if (tvEmoticonsCount == null) {
        break missingId;
      }

      id = R.id.tvPhoto;
      TextView tvPhoto = rootView.findViewById(id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tvPhotoCount;
      TextView tvPhotoCount = rootView.findViewById(id);
      if (tvPhotoCount == null) {
        break missingId;
      }

      id = R.id.vLine1;
      // vLine1 and vLine2 are typed as plain View, so any widget with these ids passes the check.
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = rootView.findViewById(id);
      if (vLine2 == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through the earlier cast, as parent. The argument
      // order must follow the constructor's parameter order exactly.
      return new ActivityPostDreamBinding((FrameLayout) rootView, clFunctionBar, edtDream,
          flowLayoutPlanet, ibClose, ibPost, ivPostRocket, lottiePostRocket, nestedScrollView,
          parent, rllEdit, rvEmoticons, toolbar, tvAnonymous, tvDoPlanet, tvEmoticons,
          tvEmoticonsCount, tvPhoto, tvPhotoCount, vLine1, vLine2);
    }
    // For example, if tvPhoto is absent, id still holds R.id.tvPhoto, so the message reads
    // "Missing required view with ID: " followed by that id's name in package:id/tvPhoto form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
