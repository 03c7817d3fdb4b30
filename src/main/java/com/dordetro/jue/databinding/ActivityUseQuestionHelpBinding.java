/*
 * Binds the activity_use_question_help layout: a LinearLayout root holding resolved and unresolved
 * rows with their icons, a RecyclerView list and a toolbar. Callers use inflate to create and
 * optionally attach the tree, or call bind on an existing tree; both paths end in bind. bind
 * checks six ids in order and fails on the first absent one with a NullPointerException naming it.
 * The parent field is the root itself rather than a child found by id.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.ui.view.Toolbar;
import com.dordetro.health2.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityUseQuestionHelpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivResolved;

    @NonNull
    public final ImageView ivUnresolved;

    @NonNull
    public final LinearLayout llResolved;

    @NonNull
    public final LinearLayout llUnresolved;

    /**
     * Holds the root LinearLayout itself, the same object getRoot returns.
     */
    @NonNull
    public final LinearLayout parent;

    @NonNull
    public final RecyclerView rvDesList;

    @NonNull
    public final Toolbar toolbar;

    private ActivityUseQuestionHelpBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivResolved, @NonNull ImageView ivUnresolved,
            @NonNull LinearLayout llResolved, @NonNull LinearLayout llUnresolved,
            @NonNull LinearLayout parent, @NonNull RecyclerView rvDesList,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.ivResolved = ivResolved;
        this.ivUnresolved = ivUnresolved;
        this.llResolved = llResolved;
        this.llUnresolved = llUnresolved;
        this.parent = parent;
        this.rvDesList = rvDesList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUseQuestionHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUseQuestionHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching through the inflater keeps root as the inflated LinearLayout rather than
        // the container; the container only supplies layout params.
        View root = inflater.inflate(R.layout.activity_use_question_help, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUseQuestionHelpBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups run in field order, so the reported id is the earliest missing one in that
        // order, not necessarily the only one.
        missingId: {
            id = R.id.ivResolved;
            ImageView ivResolved = rootView.findViewById(id);
            if (ivResolved == null) {
                break missingId;
            }

            id = R.id.ivUnresolved;
            ImageView ivUnresolved = rootView.findViewById(id);
            if (ivUnresolved == null) {
                break missingId;
            }

            id = R.id.llResolved;
            LinearLayout llResolved = rootView.findViewById(id);
            if (llResolved == null) {
                break missingId;
            }

            id = R.id.llUnresolved;
            LinearLayout llUnresolved = rootView.findViewById(id);
            if (llUnresolved == null) {
                break missingId;
            }

            // No lookup is needed, but the cast fails with ClassCastException if the layout's root
            // is not a LinearLayout.
            LinearLayout parent = (LinearLayout) rootView;

            id = R.id.rvDesList;
            RecyclerView rvDesList = rootView.findViewById(id);
            if (rvDesList == null) {
                break missingId;
            }

            // Example: with ivResolved through rvDesList all present and toolbar absent, id is
            // R.id.toolbar when the block is left, and the message ends with that resource name.
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityUseQuestionHelpBinding((LinearLayout) rootView, ivResolved,
                    ivUnresolved, llResolved, llUnresolved, parent, rvDesList, toolbar);
        }
        // The NullPointerException here reports a mismatch between layout and binding rather than
        // a null argument. rootView itself is still dereferenced to reach its Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
