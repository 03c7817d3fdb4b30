/*
 * Runs a countdown that updates a seconds label once a second while a ValueAnimator drains the
 * progress bar over the same span. startCountDown starts both. stopCountDown cancels both and
 * either resets the bar or keeps its position as a pause. A later start then resumes from the kept
 * progress and countDownSeconds.
 */
package com.dordetro.health2.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.dordetro.health2.R
import app.util.LogUtils as AppLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

class GameProgressBar(context: Context, attr: AttributeSet?) : FrameLayout(context, attr, -1) {
    private var animator: ValueAnimator? = null
    private var countDownDisposable: Disposable? = null
    //暂停进度时,用来保存进度
    private var savedProgress = 0
    //记录进度条是否暂停.
    private var paused = false

    //进度条当前进度.
    private var progress = 1000
    //倒计时时间.
    var countDownSeconds: Long = 0


    init {
        LayoutInflater.from(context).inflate(R.layout.view_label_progress_bar, this, true)
        layoutParams = LayoutParams(-1, -2)
    }

    /**
     * 开始倒计时，同时用动画推进进度条.
     */
    fun startCountDown(
        countDownMills: Long = countDownSeconds * 1000,
        onFinishTask: Runnable? = null,
        showCountDown: Boolean = true,
        countDownListener: CountDownListener? = null
    ) {
        // While paused, only a call with showCountDown false goes on. It takes its seconds from
        // countDownSeconds, which the last tick left at the remaining time.
        if (showCountDown && paused) {
            return
        }
        paused = false

        val seconds = if (showCountDown) {
            // Rounds up, so 2500 ms shows 3 s.
            ceil(countDownMills / 1000.0).toLong()
        } else {
            countDownSeconds
        }

        val pb = findViewById<ProgressBar>(R.id.progressBar)
        pb.progress = progress
        AppLog.d("pauseProgress=$progress")


        val tvCountdown = findViewById<TextView>(R.id.tv_count_down)

        tvCountdown.text = "$seconds s"
        // Dispose and cancel any earlier run so two timers do not drive the same views.
        countDownDisposable?.dispose()
        animator?.cancel()
        // Emits ticks 0 to seconds, the first one at once. With seconds 3, the label reads 3, 2,
        // 1, 0, and onFinishTask runs at 0 after three seconds.
        countDownDisposable = Observable.intervalRange(
            0, seconds + 1, 0, 1, TimeUnit.SECONDS
        ).observeOn(AndroidSchedulers.mainThread()).subscribe { tick ->
            val remaining = seconds - tick
            // Kept so that a resume after a pause counts on from here.
            countDownSeconds = remaining
            findViewById<TextView>(R.id.tv_count_down).text = "$remaining s"
            countDownListener?.onTick(remaining.toInt())
            if (remaining <= 0) {
                onFinishTask?.run()
            }
        }
        //开始进度条动画绘制进度.

        AppLog.d("countDown=$countDownMills")
        animator = ValueAnimator.ofInt(progress).setDuration(countDownMills)
        // The bar shows progress minus the animated value, so it drains from the starting progress
        // as the animation advances. The drawn value is kept in savedProgress for a pause.
        animator?.addUpdateListener { animation ->
            savedProgress = progress - (animation.animatedValue as Int)
            findViewById<ProgressBar>(R.id.progressBar).progress = savedProgress
        }
        animator?.start()
    }

    fun stopCountDown(resetProgress: Boolean = true) {
        animator?.cancel()
        animator = null

        countDownDisposable?.dispose()
        countDownDisposable = null

        // A reset restores the full 1000, while a pause stores the last drawn value so the next
        // start begins there.
        if (resetProgress) {
            paused = false
            progress = 1000
        } else {
            //暂停时记下进度
            paused = true
            progress = savedProgress
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching resets, so a paused state does not survive leaving the window.
        stopCountDown()
    }

    interface CountDownListener {
        fun onTick(second: Int)
    }
}
