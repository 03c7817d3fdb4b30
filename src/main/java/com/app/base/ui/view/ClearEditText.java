/*
 * An edit text that shows a clear icon in its end compound-drawable slot while it has focus and
 * holds text. A touch released over that icon empties the field. The text watcher and the focus
 * listener both call updateClearIcon, which recomputes that slot and keeps the other three.
 */
package com.app.base.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.dordetro.health2.R;

/**
 * 输入框：有焦点且有内容时在末端显示清除图标，点它清空内容。
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * TextWatcher 的空实现，只覆写需要的方法。
     */
    public abstract static class TextWatcherAdapter implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private final Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The drawable may be null, and then the icon never shows. Bounds are set to the intrinsic
        // size because setCompoundDrawablesRelative draws a drawable with the bounds it already
        // has.
        clearIcon = ContextCompat.getDrawable(context, R.drawable.abc_ic_clear_material);
        if (clearIcon != null) {
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateClearIcon();
            }
        });
        // Text from XML is set in the super constructor, before the watcher exists, so the first
        // state is computed here.
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean show = clearIcon != null && hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        // In relative order the slots are start, top, end and bottom, so only index 2 changes.
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            // In RTL the end slot is on the left, so the hit area runs from x 0 to the left
            // padding plus the icon width.
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            // An LTR example: width 300, end padding 12 and icon 24 make x 264 or more count as a
            // hit.
            boolean onIcon = rtl
                    ? x <= getPaddingLeft() + end.getBounds().width()
                    : x >= getWidth() - getPaddingEnd() - end.getBounds().width();
            if (onIcon) {
                // Emptying the text fires the watcher, which hides the icon. Returning true keeps
                // super.onTouchEvent from handling this up event.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
