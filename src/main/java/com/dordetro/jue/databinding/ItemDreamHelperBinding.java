/*
 * Binds item_dream_helper: a ConstraintLayout root holding an ImageView, a LinearLayout and three
 * TextViews. Either inflate overload builds the tree and passes its root to bind. bind looks up
 * the five children by ID in a fixed order and throws with the first missing ID's resource name.
 * When all five are found, it wraps them with the root in a binding whose fields are final and
 * non-null.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;

public final class ItemDreamHelperBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final LinearLayout llText;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances exist only after bind has found all five children.
     */
    private ItemDreamHelperBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivImage,
            @NonNull LinearLayout llText,
            @NonNull TextView tvContent,
            @NonNull TextView tvTime,
            @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.llText = llText;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same ConstraintLayout object on every call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attachment; the root receives no
     * layout params from a container.
     */
    @NonNull
    public static ItemDreamHelperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDreamHelperBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attachment is passed as false so root is the item's top view; the parent, if any, only
        // supplies its layout params.
        View root = inflater.inflate(R.layout.item_dream_helper, parent, false);
        // attachToParent true with a null parent throws NullPointerException at the addView call
        // below.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree whose root is this layout's top view; each lookup searches rootView and
     * all its descendants.
     */
    @NonNull
    public static ItemDreamHelperBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookup order is ivImage, llText, tvContent, tvTime, tvTitle. For example, if only tvTime
        // is missing, the three earlier lookups succeed, the loop breaks with id set to tvTime,
        // and tvTitle is never searched.
        missingId:
        {
            id = R.id.ivImage;
            ImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.llText;
            LinearLayout llText = rootView.findViewById(id);
            if (llText == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, even after all
            // children were found.
            return new ItemDreamHelperBinding((ConstraintLayout) rootView, ivImage, llText,
                    tvContent, tvTime, tvTitle);
        }
        // Reached only by a break; the numeric id is turned into its package:type/entry resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
