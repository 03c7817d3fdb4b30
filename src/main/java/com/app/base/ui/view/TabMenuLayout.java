/*
 * A horizontal row of equal-width text tabs built from a list of labels. A tap marks that tab
 * selected and all other children unselected, then reports it.
 */
package com.app.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import android.widget.LinearLayout;

import java.util.List;

/**
 * 一行选项卡：每个选项是 {@link DrawableTextView}，同时只选中一个（isSelected）。
 */
public class TabMenuLayout extends LinearLayout {

    public interface OnMenuCreateListener {
        void onMenuCreate(View view, int position);
    }

    public interface OnMenuSelectedListener {
        void onMenuSelected(View view, int position);
    }

    private OnMenuCreateListener menuCreateListener;
    private OnMenuSelectedListener menuSelectedListener;

    public TabMenuLayout(Context context) {
        this(context, null);
    }

    public TabMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnMenuCreateListener(OnMenuCreateListener listener) {
        menuCreateListener = listener;
    }

    public void setOnMenuSelectedListener(OnMenuSelectedListener listener) {
        menuSelectedListener = listener;
    }

    /**
     * @param selected 初始选中的位置，-1 表示都不选
     */
    public void setMenus(List<String> menus, int selected) {
        // Each call replaces all tabs, so it can be used to rebuild the row.
        removeAllViews();
        for (int i = 0; i < menus.size(); i++) {
            final int position = i;
            DrawableTextView menu = new DrawableTextView(getContext());
            menu.setText(menus.get(i));
            menu.setGravity(Gravity.CENTER);
            // The initial selection is set directly and fires no selected listener; -1 or an
            // out-of-range index leaves no tab selected.
            menu.setSelected(i == selected);
            menu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection state is updated before the listener runs, so the listener sees
                    // the new selection.
                    select(position);
                    if (menuSelectedListener != null) {
                        menuSelectedListener.onMenuSelected(v, position);
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly among the tabs.
            addView(menu, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            if (menuCreateListener != null) {
                // Called after addView, so the tab already has its layout params and parent when
                // it is customised.
                menuCreateListener.onMenuCreate(menu, i);
            }
        }
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
