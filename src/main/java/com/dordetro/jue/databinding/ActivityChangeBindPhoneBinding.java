/*
 * Gives typed access to the eight views of the activity_change_bind_phone layout, covering a
 * single phone entry screen with an area code and a countdown. inflate creates the tree from that
 * layout and passes its root to bind, while bind can also wrap a tree the caller already holds.
 * bind checks the IDs in declaration order and then fills final fields, and getRoot returns the
 * ConstraintLayout root. One missing view aborts binding with a NullPointerException that carries
 * the view's resource name.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.RoundLinearLayout;
import com.app.base.ui.view.Toolbar;
import com.dordetro.health2.R;

/**
 * 更换绑定手机号界面的视图绑定
 */
public final class ActivityChangeBindPhoneBinding implements ViewBinding {
    /**
     * The root the other fields were found under; getRoot returns it unchanged.
     */
    private final ConstraintLayout rootView;

    public final TextView btnNextStep;

    public final AppCompatEditText edtPhone;

    public final RoundLinearLayout rllEditPhone;

    public final Toolbar toolbar;

    public final TextView tvAreaCode;

    public final TextView tvCountdownTime;

    public final TextView tvSubtitle;

    public final TextView tvTitle;

    /**
     * Only bind calls this, so no field is ever null.
     */
    private ActivityChangeBindPhoneBinding(ConstraintLayout rootView,
            TextView btnNextStep, AppCompatEditText edtPhone,
            RoundLinearLayout rllEditPhone, Toolbar toolbar,
            TextView tvAreaCode, TextView tvCountdownTime,
            TextView tvSubtitle, TextView tvTitle) {
        this.rootView = rootView;
        this.btnNextStep = btnNextStep;
        this.edtPhone = edtPhone;
        this.rllEditPhone = rllEditPhone;
        this.toolbar = toolbar;
        this.tvAreaCode = tvAreaCode;
        this.tvCountdownTime = tvCountdownTime;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Supplies a null parent and false, leaving attachment to the caller.
     */
    public static ActivityChangeBindPhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null because addView is called on it after
     * inflation.
     */
    public static ActivityChangeBindPhoneBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_change_bind_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityChangeBindPhoneBinding bind(View rootView) {
        int id;
        // The labeled block replaces eight separate error paths: any null lookup breaks out with
        // id set to the failing view.
        missingId: {
            id = R.id.btnNextStep;
            TextView btnNextStep = rootView.findViewById(id);
            if (btnNextStep == null) {
                break missingId;
            }

            id = R.id.edtPhone;
            AppCompatEditText edtPhone = rootView.findViewById(id);
            if (edtPhone == null) {
                break missingId;
            }

            id = R.id.rllEditPhone;
            RoundLinearLayout rllEditPhone = rootView.findViewById(id);
            if (rllEditPhone == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // tvAreaCode is only checked for existence. As with every lookup here, the view's type
            // is enforced by the cast at assignment.
            id = R.id.tvAreaCode;
            TextView tvAreaCode = rootView.findViewById(id);
            if (tvAreaCode == null) {
                break missingId;
            }

            id = R.id.tvCountdownTime;
            TextView tvCountdownTime = rootView.findViewById(id);
            if (tvCountdownTime == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView tvSubtitle = rootView.findViewById(id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Built only after all eight views are found, and the cast requires a ConstraintLayout
            // root.
            return new ActivityChangeBindPhoneBinding((ConstraintLayout) rootView, btnNextStep,
                    edtPhone, rllEditPhone, toolbar, tvAreaCode, tvCountdownTime, tvSubtitle,
                    tvTitle);
        }
        // Maps the stored ID to its package:id/name, so the error message names, for example,
        // tvTitle instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
