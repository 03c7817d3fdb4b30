/*
 * Binds the activity_add_topic layout: it inflates the layout or takes an already inflated root,
 * and keeps typed references to fourteen child views under a ConstraintLayout root. Both inflate
 * overloads end in bind. bind looks up each view by id, in a fixed order, and passes them all to
 * the private constructor. A missing id stops bind with a NullPointerException that names that id,
 * so any binding that exists has every field set.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.Toolbar;
import com.google.android.material.internal.FlowLayout;
import com.dordetro.health2.R;

public final class ActivityAddTopicBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. bind casts the view it receives to ConstraintLayout, so
   * binding a root of another type fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText edtSearch;

  @NonNull
  public final FrameLayout flSearchHistoryTopic;

  /**
   * FlowLayout here is the Material library's internal class imported above, not a platform
   * widget, so the lookup in bind must find a view of exactly that type.
   */
  @NonNull
  public final FlowLayout flowHotTopic;

  @NonNull
  public final FlowLayout flowSearchHistoryTopic;

  @NonNull
  public final FlowLayout flowSelectedTopic;

  @NonNull
  public final ImageButton ibConfirm;

  @NonNull
  public final ImageView ivDeleteHistory;

  @NonNull
  public final LinearLayout llRecommendTopic;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvSearchTopic;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHotTopic;

  @NonNull
  public final TextView tvSearchHistoryTopic;

  @NonNull
  public final TextView tvSelectedTopic;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Argument order must match the call in bind, because several parameters share a type and a swap
   * would still compile.
   */
  private ActivityAddTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText edtSearch, @NonNull FrameLayout flSearchHistoryTopic,
      @NonNull FlowLayout flowHotTopic, @NonNull FlowLayout flowSearchHistoryTopic,
      @NonNull FlowLayout flowSelectedTopic, @NonNull ImageButton ibConfirm,
      @NonNull ImageView ivDeleteHistory, @NonNull LinearLayout llRecommendTopic,
      @NonNull LinearLayout llSearch, @NonNull RecyclerView rvSearchTopic,
      @NonNull Toolbar toolbar, @NonNull TextView tvHotTopic, @NonNull TextView tvSearchHistoryTopic,
      @NonNull TextView tvSelectedTopic) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.flSearchHistoryTopic = flSearchHistoryTopic;
    this.flowHotTopic = flowHotTopic;
    this.flowSearchHistoryTopic = flowSearchHistoryTopic;
    this.flowSelectedTopic = flowSelectedTopic;
    this.ibConfirm = ibConfirm;
    this.ivDeleteHistory = ivDeleteHistory;
    this.llRecommendTopic = llRecommendTopic;
    this.llSearch = llSearch;
    this.rvSearchTopic = rvSearchTopic;
    this.toolbar = toolbar;
    this.tvHotTopic = tvHotTopic;
    this.tvSearchHistoryTopic = tvSearchHistoryTopic;
    this.tvSelectedTopic = tvSelectedTopic;
  }

  /**
   * Returns the view bind was given, typed as ConstraintLayout, so callers can hand it to
   * setContentView or add it to a parent without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_ attributes produce no LayoutParams until
   * something adds the root to a container.
   */
  @NonNull
  public static ActivityAddTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityAddTopicBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false, so inflate returns the layout's own root rather than the parent. A
    // non-null parent still supplies matching LayoutParams, and the manual addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_add_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants. A view that has the right id but a
   * different class fails at its cast with ClassCastException.
   */
  @NonNull
  public static ActivityAddTopicBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported by name if it is missing.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the id that was not found.
    // Lookups run in the order shown, and only the first missing one is reported: if toolbar and
    // tvHotTopic were both absent, the message would name toolbar's id.
    missingId: {
      id = R.id.edtSearch;
      AppCompatEditText edtSearch = (AppCompatEditText) rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.flSearchHistoryTopic;
      FrameLayout flSearchHistoryTopic = (FrameLayout) rootView.findViewById(id);
      if (flSearchHistoryTopic == null) {
        break missingId;
      }

      id = R.id.flowHotTopic;
      FlowLayout flowHotTopic = (FlowLayout) rootView.findViewById(id);
      if (flowHotTopic == null) {
        break missingId;
      }

      id = R.id.flowSearchHistoryTopic;
      FlowLayout flowSearchHistoryTopic = (FlowLayout) rootView.findViewById(id);
      if (flowSearchHistoryTopic == null) {
        break missingId;
      }

      id = R.id.flowSelectedTopic;
      FlowLayout flowSelectedTopic = (FlowLayout) rootView.findViewById(id);
      if (flowSelectedTopic == null) {
        break missingId;
      }

      id = R.id.ibConfirm;
      ImageButton ibConfirm = (ImageButton) rootView.findViewById(id);
      if (ibConfirm == null) {
        break missingId;
      }

      id = R.id.ivDeleteHistory;
      ImageView ivDeleteHistory = (ImageView) rootView.findViewById(id);
      if (ivDeleteHistory == null) {
        break missingId;
      }

      id = R.id.llRecommendTopic;
      LinearLayout llRecommendTopic = (LinearLayout) rootView.findViewById(id);
      if (llRecommendTopic == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = (LinearLayout) rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rvSearchTopic;
      RecyclerView rvSearchTopic = (RecyclerView) rootView.findViewById(id);
      if (rvSearchTopic == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHotTopic;
      TextView tvHotTopic = (TextView) rootView.findViewById(id);
      if (tvHotTopic == null) {
        break missingId;
      }

      id = R.id.tvSearchHistoryTopic;
      TextView tvSearchHistoryTopic = (TextView) rootView.findViewById(id);
      if (tvSearchHistoryTopic == null) {
        break missingId;
      }

      id = R.id.tvSelectedTopic;
      TextView tvSelectedTopic = (TextView) rootView.findViewById(id);
      if (tvSelectedTopic == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups return views. The root cast happens here, after
      // the child checks, so a wrongly typed root is noticed only once every child id has been
      // found.
      return new ActivityAddTopicBinding((ConstraintLayout) rootView, edtSearch,
          flSearchHistoryTopic, flowHotTopic, flowSearchHistoryTopic, flowSelectedTopic, ibConfirm,
          ivDeleteHistory, llRecommendTopic, llSearch, rvSearchTopic, toolbar, tvHotTopic,
          tvSearchHistoryTopic, tvSelectedTopic);
    }
    // getResourceName turns the failing numeric id into its full resource name, so the message
    // points at the exact view id missing from the layout.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
