/*
 * Binds the dialog_privacy_statement layout: a LinearLayout root with two CheckBoxes, a
 * NestedScrollView, five TextViews and a divider View. Both inflate overloads end in bind. bind
 * resolves all nine children by ID in sequence and passes them to the private constructor. A
 * single absent child stops construction with a NullPointerException naming that ID, so every
 * field of a returned binding is non-null.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;

public final class DialogPrivacyStatementBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The field is named in camelCase, but bind looks it up under the snake_case resource ID
   * cb_app_info. Renaming the ID in the layout requires the matching R.id reference in bind to
   * change as well.
   */
  public final CheckBox cbAppInfo;

  public final CheckBox cbSdkInfo;

  /**
   * Typed as the AndroidX NestedScrollView, so the layout must declare that class under
   * scrollView; any other class at this ID fails the cast in bind.
   */
  public final NestedScrollView scrollView;

  public final TextView tvAgreement;

  public final TextView tvAppInfo;

  public final TextView tvAppInfoDetails;

  public final TextView tvSdkInfo;

  public final TextView tvSdkInfoDetails;

  public final View vDivider;

  private DialogPrivacyStatementBinding(LinearLayout rootView,
      CheckBox cbAppInfo, CheckBox cbSdkInfo,
      NestedScrollView scrollView, TextView tvAgreement,
      TextView tvAppInfo, TextView tvAppInfoDetails,
      TextView tvSdkInfo, TextView tvSdkInfoDetails, View vDivider) {
    this.rootView = rootView;
    this.cbAppInfo = cbAppInfo;
    this.cbSdkInfo = cbSdkInfo;
    this.scrollView = scrollView;
    this.tvAgreement = tvAgreement;
    this.tvAppInfo = tvAppInfo;
    this.tvAppInfoDetails = tvAppInfoDetails;
    this.tvSdkInfo = tvSdkInfo;
    this.tvSdkInfoDetails = tvSdkInfoDetails;
    this.vDivider = vDivider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogPrivacyStatementBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPrivacyStatementBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true; in that
    // case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_privacy_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPrivacyStatementBinding bind(View rootView) {
    // Look up each required child in turn; the first one missing breaks out and is reported.
    int id;
    missingId: {
      // Resource IDs in this layout mix snake_case (cb_app_info) with camelCase (scrollView). Each
      // lookup must use the exact R.id constant, whatever the field is called.
      id = R.id.cb_app_info;
      CheckBox cbAppInfo = rootView.findViewById(id);
      if (cbAppInfo == null) {
        break missingId;
      }

      id = R.id.cb_sdk_info;
      CheckBox cbSdkInfo = rootView.findViewById(id);
      if (cbSdkInfo == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_app_info;
      TextView tvAppInfo = rootView.findViewById(id);
      if (tvAppInfo == null) {
        break missingId;
      }

      id = R.id.tv_app_info_details;
      TextView tvAppInfoDetails = rootView.findViewById(id);
      if (tvAppInfoDetails == null) {
        break missingId;
      }

      id = R.id.tv_sdk_info;
      TextView tvSdkInfo = rootView.findViewById(id);
      if (tvSdkInfo == null) {
        break missingId;
      }

      id = R.id.tv_sdk_info_details;
      TextView tvSdkInfoDetails = rootView.findViewById(id);
      if (tvSdkInfoDetails == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root class raises ClassCastException here, only
      // after all nine children have been found.
      return new DialogPrivacyStatementBinding((LinearLayout) rootView, cbAppInfo, cbSdkInfo,
          scrollView, tvAgreement, tvAppInfo, tvAppInfoDetails, tvSdkInfo, tvSdkInfoDetails,
          vDivider);
    }
    // id holds the ID of the failed lookup. For example, if v_divider is absent, the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
