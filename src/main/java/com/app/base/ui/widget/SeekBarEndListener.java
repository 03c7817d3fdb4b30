package com.app.base.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.app.base.ui.view.WebViewSeekBar;

/**
 * 进度走满后隐藏进度条并归零。
 */
public class SeekBarEndListener extends AnimatorListenerAdapter {

    private final WebViewSeekBar seekBar;

    public SeekBarEndListener(WebViewSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        seekBar.setVisibility(View.GONE);
        seekBar.setProgress(0);
    }
}
