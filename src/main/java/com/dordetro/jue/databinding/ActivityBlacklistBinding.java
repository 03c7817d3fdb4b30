/*
 * Gives typed access to the views of the activity_blacklist layout. Inflating or binding follows
 * one path: bind checks the multi-state view, the list and the toolbar in that order. It then
 * wraps them with the LinearLayout root, or throws on the first view that is missing.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.MultiStateView;
import com.app.base.ui.view.Toolbar;
import com.dordetro.health2.R;

/**
 * 黑名单界面的视图绑定
 */
public final class ActivityBlacklistBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final MultiStateView multiStateView;

    public final RecyclerView rvBlacklist;

    public final Toolbar toolbar;

    private ActivityBlacklistBinding(LinearLayout rootView,
            MultiStateView multiStateView, RecyclerView rvBlacklist,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.multiStateView = multiStateView;
        this.rvBlacklist = rvBlacklist;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a container, so the caller attaches the returned root.
     */
    public static ActivityBlacklistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBlacklistBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is never attached during inflation; when attachToParent is true, it is added by
        // addView afterwards, and a null parent then fails.
        View root = inflater.inflate(R.layout.activity_blacklist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBlacklistBinding bind(View rootView) {
        int id;
        // A lookup that returns null breaks out of this block with id still naming that view, and
        // the code after the block turns it into an error.
        missingId: {
            id = R.id.multiStateView;
            MultiStateView multiStateView = rootView.findViewById(id);
            if (multiStateView == null) {
                break missingId;
            }

            id = R.id.rvBlacklist;
            RecyclerView rvBlacklist = rootView.findViewById(id);
            if (rvBlacklist == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Runs only if all three views exist; rootView must be a LinearLayout for the cast to
            // succeed.
            return new ActivityBlacklistBinding((LinearLayout) rootView, multiStateView,
                    rvBlacklist, toolbar);
        }
        // getResourceName yields the readable package:id/name, so the message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
