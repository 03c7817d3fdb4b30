/*
 * Gives typed access to the twelve views of the activity_change_bind_phone2 layout, which has
 * fields for an old phone, a new phone and a code. Both inflate methods inflate that layout and
 * funnel into bind. bind checks each required ID in turn and builds the instance only when all
 * twelve are present. The instance keeps the views in public final fields alongside the
 * ConstraintLayout root returned by getRoot, and it never refreshes them, so it reflects the tree
 * as it was at bind time.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.ClearEditText;
import com.app.base.ui.view.RoundLinearLayout;
import com.dordetro.health2.R;

/**
 * 更换绑定手机号界面的视图绑定
 */
public final class ActivityChangeBindPhone2Binding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, whose return type is narrowed to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final TextView btnNextStep;

    public final ClearEditText edtCode;

    public final AppCompatEditText edtNewPhone;

    public final AppCompatEditText edtOldPhone;

    public final FrameLayout flToolbar;

    public final RoundLinearLayout rllEditNewPhone;

    public final RoundLinearLayout rllEditOldPhone;

    public final TextView tvCountdownTime;

    public final TextView tvSubtitle;

    public final TextView tvTitle;

    /**
     * vLine and vVerificationCode are typed as plain View, so any widget with these IDs passes the
     * lookup without a type check.
     */
    public final View vLine;

    public final View vVerificationCode;

    /**
     * Private, so instances come only from bind, after every view has been checked as non-null.
     */
    private ActivityChangeBindPhone2Binding(ConstraintLayout rootView,
            TextView btnNextStep, ClearEditText edtCode,
            AppCompatEditText edtNewPhone, AppCompatEditText edtOldPhone,
            FrameLayout flToolbar, RoundLinearLayout rllEditNewPhone,
            RoundLinearLayout rllEditOldPhone, TextView tvCountdownTime,
            TextView tvSubtitle, TextView tvTitle, View vLine,
            View vVerificationCode) {
        this.rootView = rootView;
        this.btnNextStep = btnNextStep;
        this.edtCode = edtCode;
        this.edtNewPhone = edtNewPhone;
        this.edtOldPhone = edtOldPhone;
        this.flToolbar = flToolbar;
        this.rllEditNewPhone = rllEditNewPhone;
        this.rllEditOldPhone = rllEditOldPhone;
        this.tvCountdownTime = tvCountdownTime;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
        this.vVerificationCode = vVerificationCode;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent and no attaching.
     */
    public static ActivityChangeBindPhone2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChangeBindPhone2Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so layout params resolve; the actual attach is
        // the optional addView that follows.
        View root = inflater.inflate(R.layout.activity_change_bind_phone2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityChangeBindPhone2Binding bind(View rootView) {
        int id;
        // Each lookup stores its ID first, so the first failure decides the message. For example,
        // if both edtCode and vLine are missing, the break after edtCode ends the block, and only
        // edtCode is reported.
        missingId: {
            id = R.id.btnNextStep;
            TextView btnNextStep = rootView.findViewById(id);
            if (btnNextStep == null) {
                break missingId;
            }

            id = R.id.edtCode;
            // findViewById is generic, so the assignment casts the result. A view with this ID
            // that is not a ClearEditText fails with ClassCastException rather than a null.
            ClearEditText edtCode = rootView.findViewById(id);
            if (edtCode == null) {
                break missingId;
            }

            id = R.id.edtNewPhone;
            AppCompatEditText edtNewPhone = rootView.findViewById(id);
            if (edtNewPhone == null) {
                break missingId;
            }

            id = R.id.edtOldPhone;
            AppCompatEditText edtOldPhone = rootView.findViewById(id);
            if (edtOldPhone == null) {
                break missingId;
            }

            id = R.id.flToolbar;
            FrameLayout flToolbar = rootView.findViewById(id);
            if (flToolbar == null) {
                break missingId;
            }

            id = R.id.rllEditNewPhone;
            RoundLinearLayout rllEditNewPhone = rootView.findViewById(id);
            if (rllEditNewPhone == null) {
                break missingId;
            }

            id = R.id.rllEditOldPhone;
            RoundLinearLayout rllEditOldPhone = rootView.findViewById(id);
            if (rllEditOldPhone == null) {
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

            id = R.id.vLine;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.vVerificationCode;
            View vVerificationCode = rootView.findViewById(id);
            if (vVerificationCode == null) {
                break missingId;
            }

            // All twelve lookups succeeded here, and the root must be a ConstraintLayout for the
            // cast.
            return new ActivityChangeBindPhone2Binding((ConstraintLayout) rootView, btnNextStep,
                    edtCode, edtNewPhone, edtOldPhone, flToolbar, rllEditNewPhone, rllEditOldPhone,
                    tvCountdownTime, tvSubtitle, tvTitle, vLine, vVerificationCode);
        }
        // Reached only through a break, so id names a view that was not found; getResourceName
        // gives its package:id/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
