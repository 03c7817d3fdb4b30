/*
 * A verification-code button: a click disables it and counts down 60 seconds, showing the seconds
 * left, then restores the default label. The end is kept as an elapsedRealtime deadline, so
 * detaching drops the timer and reattaching resumes with the real time left, or ends at once if
 * that time has passed.
 */
package com.app.base.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dordetro.health2.R;

/**
 * 获取验证码按钮：点击后开始 60 秒倒计时（期间不可点），再回调 {@link OnStartCountDownListener}；
 * {@link #stopCountDown} 提前结束并恢复原文字。
 */
public class CountDownButton extends AppCompatTextView {

    public interface OnStartCountDownListener {
        void onStartCountDown();
    }

    private static final long TOTAL_MILLIS = 60_000L;

    private CountDownTimer timer;
    private OnStartCountDownListener listener;
    private long deadline;

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A text given in the layout is kept; only an empty text gets the default label.
        if (getText().length() == 0) {
            setText(R.string.cdb_get_code);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown starts before the listener runs, so the listener sees the button
                // already disabled.
                start();
                if (listener != null) {
                    listener.onStartCountDown();
                }
            }
        });
    }

    public void setOnStartCountDownListener(OnStartCountDownListener listener) {
        this.listener = listener;
    }

    public void start() {
        cancelTimer();
        setEnabled(false);
        deadline = SystemClock.elapsedRealtime() + TOTAL_MILLIS;
        runTimer(TOTAL_MILLIS);
    }

    private void runTimer(long millis) {
        timer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 59,400 ms left shows 60 and 400 ms left shows 1.
                setText(getContext().getString(R.string.cdb_count_down, (int) Math.ceil(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                stopCountDown();
            }
        }.start();
    }

    public void stopCountDown() {
        cancelTimer();
        deadline = 0L;
        setEnabled(true);
        setText(R.string.cdb_get_code);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            // Nulling the field is what lets onAttachedToWindow tell that no timer is running.
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTimer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (deadline > 0L && timer == null) {
            // For example, if the view is detached with 20 s left and reattached 5 s later, left
            // is 15,000 ms and a new 15-second timer starts.
            long left = deadline - SystemClock.elapsedRealtime();
            if (left > 0L) {
                runTimer(left);
            } else {
                stopCountDown();
            }
        }
    }
}
