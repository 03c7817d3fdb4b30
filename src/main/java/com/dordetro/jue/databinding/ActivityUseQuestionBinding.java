/*
 * Wraps the activity_use_question layout, whose root is a ConstraintLayout, in a holder that
 * exposes that root plus eight fields for its content frame, feedback row, tab strip, toolbar and
 * CustomViewPager. inflate builds the tree detached, optionally adds it to a container, and then
 * calls bind. bind resolves seven children by id in order and gives up with a NullPointerException
 * naming the first id it cannot find. The parent field is not looked up at all: it is the root
 * itself, so parent and getRoot() return the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.base.ui.view.Toolbar;
import com.google.android.material.tabs.TabLayout;
import com.dordetro.health2.R;
import com.dordetro.jue.widget.CustomViewPager;

import androidx.viewbinding.ViewBinding;

public final class ActivityUseQuestionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final ImageView ivSuggestFeedBack;

    @NonNull
    public final LinearLayout llSuggestFeedBack;

    /**
     * Refers to the same ConstraintLayout as rootView, as assigned in bind, and is public where
     * rootView is not.
     */
    @NonNull
    public final ConstraintLayout parent;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvSuggestFeedBack;

    @NonNull
    public final CustomViewPager vpTabSupport;

    private ActivityUseQuestionBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flContent, @NonNull ImageView ivSuggestFeedBack,
            @NonNull LinearLayout llSuggestFeedBack, @NonNull ConstraintLayout parent,
            @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
            @NonNull TextView tvSuggestFeedBack, @NonNull CustomViewPager vpTabSupport) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.ivSuggestFeedBack = ivSuggestFeedBack;
        this.llSuggestFeedBack = llSuggestFeedBack;
        this.parent = parent;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvSuggestFeedBack = tvSuggestFeedBack;
        this.vpTabSupport = vpTabSupport;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUseQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUseQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The container passed here only shapes the root's layout params. Because the inflater is
        // told not to attach, root is the inflated ConstraintLayout and not the container.
        View root = inflater.inflate(R.layout.activity_use_question, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUseQuestionBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.flContent;
            FrameLayout flContent = rootView.findViewById(id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.ivSuggestFeedBack;
            ImageView ivSuggestFeedBack = rootView.findViewById(id);
            if (ivSuggestFeedBack == null) {
                break missingId;
            }

            id = R.id.llSuggestFeedBack;
            LinearLayout llSuggestFeedBack = rootView.findViewById(id);
            if (llSuggestFeedBack == null) {
                break missingId;
            }

            // Taken from the root by a cast instead of by id, so it cannot trigger the
            // missing-view error. A root that is not a ConstraintLayout throws ClassCastException
            // here, before tabLayout is searched.
            ConstraintLayout parent = (ConstraintLayout) rootView;

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            // Example: if only this view is missing, the four earlier lookups succeed and id is
            // left as R.id.toolbar. tvSuggestFeedBack and vpTabSupport are then never searched.
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvSuggestFeedBack;
            TextView tvSuggestFeedBack = rootView.findViewById(id);
            if (tvSuggestFeedBack == null) {
                break missingId;
            }

            id = R.id.vpTabSupport;
            CustomViewPager vpTabSupport = rootView.findViewById(id);
            if (vpTabSupport == null) {
                break missingId;
            }

            // rootView is cast a second time; the result is the same object as parent.
            return new ActivityUseQuestionBinding((ConstraintLayout) rootView, flContent,
                    ivSuggestFeedBack, llSuggestFeedBack, parent, tabLayout, toolbar,
                    tvSuggestFeedBack, vpTabSupport);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
