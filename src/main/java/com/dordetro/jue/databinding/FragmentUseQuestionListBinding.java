/*
 * Binds the fragment_use_question_list layout. inflate builds the tree and passes its root to
 * bind, which looks up the RecyclerView and the vLine View by ID and stores them with the root.
 * The parent field and getRoot return the same ConstraintLayout object, because bind casts the
 * root view itself for both.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;

public final class FragmentUseQuestionListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by ID: bind assigns rootView cast to ConstraintLayout, so this is the same
     * object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout parent;

    @NonNull
    public final RecyclerView rvUseQuestionList;

    @NonNull
    public final View vLine;

    private FragmentUseQuestionListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout parent,
            @NonNull RecyclerView rvUseQuestionList,
            @NonNull View vLine
    ) {
        this.rootView = rootView;
        this.parent = parent;
        this.rvUseQuestionList = rvUseQuestionList;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUseQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent argument here is the container passed by the caller, unrelated to the parent
     * field. It must be non-null when attachToParent is true.
     */
    @NonNull
    public static FragmentUseQuestionListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attachment is passed as false so root is the layout's top view, which bind requires, not
        // the container.
        View root = inflater.inflate(R.layout.fragment_use_question_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUseQuestionListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The lookups run in order, so if both views are missing, only rvUseQuestionList is
        // reported.
        missingId:
        {
            // This cast runs before any lookup, so a root of the wrong type fails with
            // ClassCastException before any missing ID is checked.
            ConstraintLayout parent = (ConstraintLayout) rootView;

            id = R.id.rvUseQuestionList;
            RecyclerView rvUseQuestionList = rootView.findViewById(id);
            if (rvUseQuestionList == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            return new FragmentUseQuestionListBinding((ConstraintLayout) rootView, parent,
                    rvUseQuestionList, vLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
