/*
 * Binds the activity_dream_search layout to typed views under a ConstraintLayout root: a cancel
 * TextView, an AppCompatEditText, two Material FlowLayouts, a LinearLayout and two TextViews.
 * inflate creates the tree detached, attaches it to the parent only on request, and passes it to
 * bind. bind resolves seven ids in field order and either builds the instance or throws a
 * NullPointerException naming the first missing resource.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.internal.FlowLayout;
import com.dordetro.health2.R;

/**
 * Instances come only from bind, reached directly or through inflate, so every public field is
 * non-null once construction returns.
 */
public final class ActivityDreamSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final AppCompatEditText edtSearch;

  /**
   * FlowLayout here is the class from the Material library's internal package, so the layout must
   * declare that class or a subclass for this id, or the typed lookup throws ClassCastException.
   */
  @NonNull
  public final FlowLayout flowLayoutHistory;

  @NonNull
  public final FlowLayout flowLayoutHot;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView tvSearchHistory;

  @NonNull
  public final TextView tvSearchHot;

  private ActivityDreamSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull AppCompatEditText edtSearch,
      @NonNull FlowLayout flowLayoutHistory, @NonNull FlowLayout flowLayoutHot,
      @NonNull LinearLayout llSearch, @NonNull TextView tvSearchHistory,
      @NonNull TextView tvSearchHot) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.edtSearch = edtSearch;
    this.flowLayoutHistory = flowLayoutHistory;
    this.flowLayoutHot = flowLayoutHot;
    this.llSearch = llSearch;
    this.tvSearchHistory = tvSearchHistory;
    this.tvSearchHot = tvSearchHot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDreamSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDreamSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false here, so the parent only supplies layout params. The explicit
    // addView below is the single attach point, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dream_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDreamSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is written before each lookup, so on a break it holds exactly the id that came back null.
    // getResourceName then turns it into the package:type/entry form used in the message.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      AppCompatEditText edtSearch = rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.flowLayoutHistory;
      FlowLayout flowLayoutHistory = rootView.findViewById(id);
      if (flowLayoutHistory == null) {
        break missingId;
      }

      id = R.id.flowLayoutHot;
      FlowLayout flowLayoutHot = rootView.findViewById(id);
      if (flowLayoutHot == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tvSearchHistory;
      TextView tvSearchHistory = rootView.findViewById(id);
      if (tvSearchHistory == null) {
        break missingId;
      }

      id = R.id.tvSearchHot;
      TextView tvSearchHot = rootView.findViewById(id);
      if (tvSearchHot == null) {
        break missingId;
      }

      return new ActivityDreamSearchBinding((ConstraintLayout) rootView, btnCancel, edtSearch,
          flowLayoutHistory, flowLayoutHot, llSearch, tvSearchHistory, tvSearchHot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
