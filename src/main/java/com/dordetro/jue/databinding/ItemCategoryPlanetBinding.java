/*
 * Binds item_category_planet, whose root bind casts to TextView. There are no children to look up,
 * so the binding holds only that root, returned by getRoot.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;

public final class ItemCategoryPlanetBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemCategoryPlanetBinding(
            @NonNull TextView rootView
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCategoryPlanetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategoryPlanetBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attachment is passed as false so the returned view is the TextView itself, not the
        // container.
        View root = inflater.inflate(R.layout.item_category_planet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategoryPlanetBinding bind(@NonNull View rootView) {
        // This explicit check is needed because bind makes no findViewById call. Without it, a
        // null root would pass the cast and be stored.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the given view is not a TextView.
        return new ItemCategoryPlanetBinding((TextView) rootView);
    }
}
