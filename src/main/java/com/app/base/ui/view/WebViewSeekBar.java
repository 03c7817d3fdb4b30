package com.app.base.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 网页加载进度条：进度以动画推进。
 */
public class WebViewSeekBar extends ProgressBar {

    private ValueAnimator animator;

    public WebViewSeekBar(Context context) {
        this(context, null);
    }

    public WebViewSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    /**
     * 在 duration 毫秒内把进度从 from 推到 to；动画结束时回调 listener（可为 null）。
     */
    public void animateProgress(int from, int to, long duration, Animator.AnimatorListener listener) {
        cancelAnimation();
        ValueAnimator next = ValueAnimator.ofInt(from, to);
        next.setDuration(duration);
        next.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Integer) animation.getAnimatedValue());
            }
        });
        if (listener != null) {
            next.addListener(listener);
        }
        animator = next;
        next.start();
    }

    /**
     * 停止当前动画，进度停在当前值；已停止的动画不再回调结束监听。
     */
    public void cancelAnimation() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
