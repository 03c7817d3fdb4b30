package com.dordetro.jue.ui.sleep.views.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import app.wheel.adapter.WheelAdapter;
import app.wheel.color.WheelException;
import app.wheel.drawable.WheelBaseDrawable;
import app.wheel.drawable.WheelDividerDrawable;
import app.wheel.drawable.WheelShadowDrawable;

/**
 * 滚轮选择器：一个 ListView，停止滚动时对齐到整行，中间一行为选中项。
 * 可视行数 visibleItems 为奇数；非循环时 WheelAdapter 在首尾补 visibleItems / 2 个空行。
 */
public class WheelView extends ListView {

    public enum Skin { Common, Holo, None }

    /**
     * 外观：背景色、选中行的分隔线颜色、文字颜色和字号（sp）。
     */
    public static class WheelViewStyle {
        public int backgroundColor = Color.WHITE;
        public int selectedColor = Color.WHITE;
        public int borderColor = Color.WHITE;
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
        public int textSize = 16;
        public int selectedTextSize = 16;
        public boolean selectedTextBold = false;
    }

    public interface OnWheelChangedListener {
        /**
         * @param listId 选中项在数据中的位置
         * @param data   选中的数据
         */
        void onWheelChanged(int listId, Object data);
    }

    /**
     * 交给 WheelAdapter 的监听，行点击时由它找到所在的 WheelView。
     */
    public static class AdapterListener implements WheelAdapter.Listener {
        public final WheelView wheelView;

        public AdapterListener(WheelView wheelView) {
            this.wheelView = wheelView;
        }
    }

    public boolean cyclic = false;
    public int visibleItems = 3;
    public int itemHeight = 0;

    private WheelAdapter adapter;
    private List<?> wheelData;
    private Skin skin = Skin.None;
    private WheelViewStyle style = new WheelViewStyle();
    private OnWheelChangedListener wheelChangedListener;
    private int currentPosition = -1;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setScrollingCacheEnabled(false);
        setCacheColorHint(Color.TRANSPARENT);
        setFadingEdgeLength(0);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setDividerHeight(0);
        setSelector(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    snapToRow();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (visibleItemCount > 0) {
                    refreshVisibleItems();
                }
            }
        });
    }

    public void setWheelAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        adapter.listener = new AdapterListener(this);
        adapter.setCount(visibleItems).setCyclic(cyclic);
        if (wheelData != null) {
            adapter.setItems(wheelData);
        }
        super.setAdapter(adapter);
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        refreshBackground();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        refreshBackground();
        refreshVisibleItems();
    }

    @SuppressWarnings("unchecked")
    public void setWheelData(List<?> data) {
        if (adapter == null) {
            throw new WheelException("请先调用 setWheelAdapter");
        }
        wheelData = data;
        adapter.setItems(data);
        currentPosition = data.isEmpty() ? -1 : 0; // new data shows its first item: no turn of the wheel, nothing to report
        setSelection(0);
    }

    /**
     * 选中数据中的第 position 项（立即滚到该项居中）。
     */
    @Override
    public void setSelection(int position) {
        if (wheelData == null || wheelData.isEmpty()) {
            super.setSelection(position);
            return;
        }
        int row = cyclic ? cyclicStart() + position : position;
        super.setSelection(row);
        post(new Runnable() {
            @Override
            public void run() {
                refreshVisibleItems();
            }
        });
    }

    public void setOnWheelItemSelectedListener(OnWheelChangedListener listener) {
        wheelChangedListener = listener;
    }

    /**
     * 当前选中项在数据中的位置，无数据时为 -1。
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getWheelCount() {
        return wheelData == null ? 0 : wheelData.size();
    }

    private int cyclicStart() {
        int size = getWheelCount();
        int middle = Integer.MAX_VALUE / 2;
        return middle - middle % size - visibleItems / 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // rows take their height from here (WheelTextView.onMeasure)
        itemHeight = h / visibleItems;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).requestLayout();
        }
        refreshBackground();
    }

    private void refreshBackground() {
        int width = getWidth();
        int height = getHeight();
        Drawable drawable;
        switch (skin) {
            case Common:
                drawable = new WheelShadowDrawable(width, height, style, visibleItems, itemHeight);
                break;
            case Holo:
                drawable = new WheelDividerDrawable(width, height, style, visibleItems, itemHeight);
                break;
            default:
                drawable = new WheelBaseDrawable(width, height, style);
                break;
        }
        setBackground(drawable);
    }

    /**
     * 停止滚动时把最靠近的整行滚到对齐位置。
     */
    private void snapToRow() {
        View first = getChildAt(0);
        if (first == null || itemHeight == 0) {
            return;
        }
        int top = first.getTop();
        if (top == 0) {
            refreshVisibleItems();
            return;
        }
        int offset = Math.abs(top) > itemHeight / 2 ? itemHeight + top : top;
        smoothScrollBy(offset, 50);
    }

    private void refreshVisibleItems() {
        if (getChildCount() == 0 || getWheelCount() == 0) {
            return;
        }
        View first = getChildAt(0);
        int firstRow = getFirstVisiblePosition();
        if (itemHeight > 0 && Math.abs(first.getTop()) > itemHeight / 2) {
            firstRow++;
        }
        int centerRow = firstRow + visibleItems / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                boolean selected = getFirstVisiblePosition() + i == centerRow;
                TextView text = (TextView) child;
                text.setTextColor(selected ? style.selectedTextColor : style.textColor);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? style.selectedTextSize : style.textSize);
                text.setTypeface(null, selected && style.selectedTextBold ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
        int dataPosition = cyclic ? centerRow % getWheelCount() : centerRow - visibleItems / 2;
        if (dataPosition < 0 || dataPosition >= getWheelCount()) {
            return;
        }
        if (dataPosition != currentPosition) {
            currentPosition = dataPosition;
            if (wheelChangedListener != null) {
                wheelChangedListener.onWheelChanged(dataPosition, wheelData.get(dataPosition));
            }
        }
    }
}
