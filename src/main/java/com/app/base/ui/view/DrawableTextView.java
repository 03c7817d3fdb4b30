/*
 * A text view that shows one drawable on a chosen side and clears the other three.
 */
package com.app.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带图标的文字：{@link #setDrawable} 把图标放在文字的一侧。
 */
public class DrawableTextView extends AppCompatTextView {

    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param direction 0 左，1 上，2 右，3 下；其它一侧的图标清除
     */
    public void setDrawable(int direction, @DrawableRes int resId) {
        // The relative setter is used, so LEFT means start and RIGHT means end, and they swap in
        // right-to-left layouts. A direction outside 0 to 3 clears all four.
        setCompoundDrawablesRelativeWithIntrinsicBounds(
                direction == LEFT ? resId : 0,
                direction == TOP ? resId : 0,
                direction == RIGHT ? resId : 0,
                direction == BOTTOM ? resId : 0);
    }
}
