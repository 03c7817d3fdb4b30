/*
 * Gives typed access to the views of the activity_change_avatar layout. inflate builds the tree
 * and delegates to bind. bind requires the avatar list and the toolbar under a ConstraintLayout
 * root and keeps them in final fields for callers.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.Toolbar;
import com.dordetro.health2.R;

/**
 * 更换头像界面的视图绑定
 */
public final class ActivityChangeAvatarBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView rvAvatarList;

    public final Toolbar toolbar;

    private ActivityChangeAvatarBinding(ConstraintLayout rootView,
            RecyclerView rvAvatarList, Toolbar toolbar) {
        this.rootView = rootView;
        this.rvAvatarList = rvAvatarList;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityChangeAvatarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChangeAvatarBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and then adds the view to parent only on request. A null parent is
        // fine only when attachToParent is false.
        View root = inflater.inflate(R.layout.activity_change_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityChangeAvatarBinding bind(View rootView) {
        int id;
        // Lookups run in field order, so if both views are missing, the error reports
        // rvAvatarList.
        missingId: {
            id = R.id.rvAvatarList;
            RecyclerView rvAvatarList = rootView.findViewById(id);
            if (rvAvatarList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; a root of another type
            // throws ClassCastException here.
            return new ActivityChangeAvatarBinding((ConstraintLayout) rootView, rvAvatarList,
                    toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
