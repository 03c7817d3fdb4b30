/*
 * A frame that shows one of several states, with its own layout children standing for content. The
 * view of any other state is built on first use, added full-size and kept in stateViews. Every
 * switch then sets each child visible or gone by looking it up there. Until the first setViewState
 * nothing is hidden, since the state starts as content.
 */
package com.app.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dordetro.health2.R;

/**
 * 多状态视图：0 内容，1 错误，2 空，3 加载中，4 无网络。
 * 布局里的子视图是内容；其它状态的视图第一次用到时由本视图生成，生成后交给 {@link StateListener#onStateInflated}。
 * 错误和无网络状态点击时回调 {@link #setOnClickRetryListener} 设置的监听。
 */
public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;
    public static final int VIEW_STATE_NO_NETWORK = 4;

    public interface StateListener {
        /** 每次状态改变后调用 */
        void onStateChanged(int viewState);

        /** 某个状态的视图生成并加入本视图后调用一次 */
        void onStateInflated(int viewState, View view);
    }

    private final SparseArray<View> stateViews = new SparseArray<>();
    private int viewState = VIEW_STATE_CONTENT;
    private OnClickListener retryListener;
    private StateListener stateListener;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        // Setting the current state again does nothing and fires no onStateChanged.
        if (state == viewState) {
            return;
        }
        viewState = state;
        showState();
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    public StateListener getStateListener() {
        return stateListener;
    }

    public void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    public void setOnClickRetryListener(OnClickListener listener) {
        retryListener = listener;
    }

    /**
     * 状态视图；内容状态返回 null。
     */
    public View getView(int state) {
        // Also null for a state not shown yet, since state views are built lazily.
        return stateViews.get(state);
    }

    private void showState() {
        if (viewState != VIEW_STATE_CONTENT && stateViews.get(viewState) == null) {
            View view = createStateView(viewState);
            stateViews.put(viewState, view);
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (stateListener != null) {
                // onStateInflated runs before the visibility pass, so at that moment the content
                // children are still visible too.
                stateListener.onStateInflated(viewState, view);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int index = stateViews.indexOfValue(child);
            // Any child not found in stateViews counts as content, so all layout children show
            // together in the content state and hide in every other state.
            int childState = index < 0 ? VIEW_STATE_CONTENT : stateViews.keyAt(index);
            child.setVisibility(childState == viewState ? View.VISIBLE : View.GONE);
        }
    }

    private View createStateView(int state) {
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16 dp in pixels; at density 2.0 that is 32 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics());
        layout.setPadding(padding, padding, padding, padding);

        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        switch (state) {
            case VIEW_STATE_LOADING:
                layout.addView(new ProgressBar(context));
                text.setText(R.string.msv_loading);
                break;
            case VIEW_STATE_EMPTY:
                text.setText(R.string.msv_empty);
                break;
            case VIEW_STATE_NO_NETWORK:
                text.setText(R.string.msv_no_network);
                break;
            // Any state other than loading, empty or no network gets the error text, including an
            // unknown number such as 7.
            default:
                text.setText(R.string.msv_error);
                break;
        }
        layout.addView(text);

        // Only error and no network get a retry tap; an unknown state falls to the error text
        // above but gets no click.
        if (state == VIEW_STATE_ERROR || state == VIEW_STATE_NO_NETWORK) {
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so a listener set after the view was built
                    // still applies.
                    if (retryListener != null) {
                        retryListener.onClick(v);
                    }
                }
            });
        }
        return layout;
    }
}
