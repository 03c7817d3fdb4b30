/*
 * Binds the fragment_week_record layout, whose top view is a MultiStateView containing the
 * rvMyWeekRecord RecyclerView. inflate builds the tree and passes it to bind. bind checks for that
 * single child and returns a binding in which the multiStateView field and getRoot share one
 * object.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.MultiStateView;
import com.dordetro.health2.R;

public final class FragmentWeekRecordBinding implements ViewBinding {
    @NonNull
    private final MultiStateView rootView;

    /**
     * Same instance as rootView; bind assigns the cast root to both.
     */
    @NonNull
    public final MultiStateView multiStateView;

    @NonNull
    public final RecyclerView rvMyWeekRecord;

    private FragmentWeekRecordBinding(
            @NonNull MultiStateView rootView,
            @NonNull MultiStateView multiStateView,
            @NonNull RecyclerView rvMyWeekRecord
    ) {
        this.rootView = rootView;
        this.multiStateView = multiStateView;
        this.rvMyWeekRecord = rvMyWeekRecord;
    }

    @Override
    @NonNull
    public MultiStateView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWeekRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWeekRecordBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attachment false resolves the root's layout params against it
        // without adding it. Adding happens below only on request, and then parent must be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_week_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWeekRecordBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        MultiStateView multiStateView = (MultiStateView) rootView;

        // With only one required child there is no labelled block, and the missing-view exception
        // is thrown inline. A root of the wrong type has already failed the cast above with
        // ClassCastException.
        int id = R.id.rvMyWeekRecord;
        RecyclerView rvMyWeekRecord = rootView.findViewById(id);
        if (rvMyWeekRecord == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new FragmentWeekRecordBinding((MultiStateView) rootView, multiStateView,
                rvMyWeekRecord);
    }
}
