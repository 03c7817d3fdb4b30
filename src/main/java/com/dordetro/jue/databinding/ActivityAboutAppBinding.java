/*
 * Gives typed access to the views of the activity_about_app layout. Either inflate method builds
 * the view tree and passes its root to bind, or a caller with an already inflated tree calls bind
 * directly. bind finds five required child views by ID in a fixed order and stores them with the
 * root in final fields, and getRoot hands that root back. If any ID is absent, bind stops at the
 * first gap and throws a NullPointerException naming that view's resource.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.Toolbar;
import com.dordetro.health2.R;

/**
 * 关于界面的视图绑定
 */
public final class ActivityAboutAppBinding implements ViewBinding {
    /**
     * Returned by getRoot; every public field below is a view found under this root.
     */
    private final LinearLayout rootView;

    public final FrameLayout flCheckUpdate;

    public final FrameLayout flPrivacyPolicy;

    public final FrameLayout flUserAgreement;

    public final Toolbar toolbar;

    public final TextView tvVersion;

    private ActivityAboutAppBinding(LinearLayout rootView,
            FrameLayout flCheckUpdate, FrameLayout flPrivacyPolicy,
            FrameLayout flUserAgreement, Toolbar toolbar,
            TextView tvVersion) {
        this.rootView = rootView;
        this.flCheckUpdate = flCheckUpdate;
        this.flPrivacyPolicy = flPrivacyPolicy;
        this.flUserAgreement = flUserAgreement;
        this.toolbar = toolbar;
        this.tvVersion = tvVersion;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root gets no layout params from any container, and the caller
     * must attach the returned root itself.
     */
    public static ActivityAboutAppBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAboutAppBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout params. Attaching
        // happens through addView below, which needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_about_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAboutAppBinding bind(View rootView) {
        // Set before each lookup, so after a break it still holds the ID that was not found.
        int id;
        missingId: {
            id = R.id.flCheckUpdate;
            FrameLayout flCheckUpdate = rootView.findViewById(id);
            if (flCheckUpdate == null) {
                break missingId;
            }

            id = R.id.flPrivacyPolicy;
            FrameLayout flPrivacyPolicy = rootView.findViewById(id);
            if (flPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.flUserAgreement;
            FrameLayout flUserAgreement = rootView.findViewById(id);
            if (flUserAgreement == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvVersion;
            TextView tvVersion = rootView.findViewById(id);
            if (tvVersion == null) {
                break missingId;
            }

            // Reached only when all five lookups return non-null. The cast requires the bound root
            // to be a LinearLayout, otherwise a ClassCastException is thrown.
            return new ActivityAboutAppBinding((LinearLayout) rootView, flCheckUpdate,
                    flPrivacyPolicy, flUserAgreement, toolbar, tvVersion);
        }
        // Converts the numeric ID into its package:id/name form for the message, so a missing
        // tvVersion is reported by that name rather than by a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
