package com.app.base.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.app.base.ui.view.WebViewSeekBar;

/**
 * 开始加载的快速段（到 20%）结束后，进度条慢慢走向 90%，等页面加载完成。
 */
public class SeekBarStartListener extends AnimatorListenerAdapter {

    private final WebViewSeekBar seekBar;

    public SeekBarStartListener(WebViewSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        seekBar.animateProgress(seekBar.getProgress(), (int) (seekBar.getMax() * 0.9), 5000, null);
    }
}
