/*
 * Binds item_choose_planet: a ConstraintLayout root holding a TagFlowLayout and a TextView.
 * inflate builds the tree and hands it to bind. bind finds both children by ID, throwing with the
 * first missing ID's resource name, then wraps them with the root in the private constructor.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;
import com.dordetro.jue.widget.TagFlowLayout;

public final class ItemChoosePlanetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The lookup result in bind is assigned straight to TagFlowLayout. The view with this ID must
     * therefore be that class, or the assignment throws ClassCastException.
     */
    @NonNull
    public final TagFlowLayout flowLayoutPlanet;

    @NonNull
    public final TextView tvCategory;

    private ItemChoosePlanetBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TagFlowLayout flowLayoutPlanet,
            @NonNull TextView tvCategory
    ) {
        this.rootView = rootView;
        this.flowLayoutPlanet = flowLayoutPlanet;
        this.tvCategory = tvCategory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChoosePlanetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChoosePlanetBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attachment is passed as false so root is the layout's top view. If attachToParent is
        // true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.item_choose_planet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChoosePlanetBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run as flowLayoutPlanet, then tvCategory. id always holds the ID of the lookup
        // that just ran, so the message after the block names the first missing one.
        missingId:
        {
            id = R.id.flowLayoutPlanet;
            TagFlowLayout flowLayoutPlanet = rootView.findViewById(id);
            if (flowLayoutPlanet == null) {
                break missingId;
            }

            id = R.id.tvCategory;
            TextView tvCategory = rootView.findViewById(id);
            if (tvCategory == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a ConstraintLayout, after both
            // children were found.
            return new ItemChoosePlanetBinding((ConstraintLayout) rootView, flowLayoutPlanet,
                    tvCategory);
        }
        // Reached only through a break; the numeric id is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
