/*
 * A switch whose every change, whether by the user or by setChecked, goes to a callback that can
 * veto it. A veto flips the switch back without asking the callback again.
 */
package com.app.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 开关：用户切换时回调 {@link OnSwitchChangeListener}，回调返回 false 时开关退回原状态；
 * {@link #setCheckedNotCallback} 改变状态而不回调。
 */
public class CustomSwitchCompat extends SwitchCompat {

    public interface OnSwitchChangeListener {
        /** 返回 true 接受新状态，false 退回 */
        boolean onSwitchChanged(boolean isChecked);
    }

    private OnSwitchChangeListener callback;
    private boolean notifying = true;

    public CustomSwitchCompat(Context context) {
        this(context, null);
    }

    public CustomSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // While notifying is false the change is neither reported nor undone, so the
                // revert below does not loop.
                if (notifying && callback != null && !callback.onSwitchChanged(isChecked)) {
                    setCheckedNotCallback(!isChecked);
                }
            }
        });
    }

    public void setCheckedChangeCallback(OnSwitchChangeListener callback) {
        this.callback = callback;
    }

    public void setCheckedNotCallback(boolean checked) {
        // The listener runs synchronously inside setChecked, so clearing the flag around that call
        // is enough to hide the change.
        notifying = false;
        setChecked(checked);
        notifying = true;
    }
}
