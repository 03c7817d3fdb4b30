/*
 * A frame that inflates a label layout and cycles through PlanetInfo label data on a timer.
 * startRotation replaces any running RxJava interval with a new one whose ticks are handled on the
 * main thread by PlanetLabelRefreshConsumer, which is given this view, so labels and currentIndex
 * are the state they share. Detaching from the window disposes an active timer and records that. A
 * later attach then restarts rotation if the view is visible.
 */
package com.dordetro.jue.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import app.chat.sendbar.PlanetLabelErrorConsumer
import app.chat.sendbar.PlanetLabelRefreshConsumer
import app.util.dp

import com.dordetro.jue.been.PlanetInfo
import com.dordetro.jue.databinding.ViewPlanetLabelBinding

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/** 说明：星球标签 **/
class PlanetLabelView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    companion object {
        const val defaultLabelCount: Int = 0
    }

    /**
     * Inflating with this as the parent attaches the label layout directly to this frame.
     */
    val binding = ViewPlanetLabelBinding.inflate(LayoutInflater.from(context), this)

    var displayDuration = 15

    val labelSpacing = 4.5f.dp.toInt()

    val labelPadding = 5.0f.dp.toInt()

    val labelHeight = 12f.dp.toInt()

    val labelMargin = 7f.dp.toInt()

    // 标签数据
    var labels: List<PlanetInfo.TwoLabelInfo>? = null

    // 当前标签索引
    var currentIndex: Int = 0

    var scheduleDisposable: Disposable? = null

    private var rotationPaused = false

    init {
        binding.root.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // Keeps the flow layout's layout transition from also animating the bounds of its
        // ancestors.
        binding.flowLayoutLabel.layoutTransition.setAnimateParentHierarchy(false)
    }

    /** 启动定时刷新 **/
    fun startRotation() {
        // 清除之前的定时任务
        scheduleDisposable?.dispose()
        currentIndex = 0
        // 启动新的定时任务，每隔4秒发布一次更新，并在主线程上观察和处理
        scheduleDisposable = Observable.interval(200L, 4000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PlanetLabelRefreshConsumer(this), PlanetLabelErrorConsumer.INSTANCE)
    }

    /** 更新标签数据 **/
    fun setData(labelList: List<PlanetInfo.TwoLabelInfo>?) {
        // Replacing the data rewinds the index but neither starts nor restarts the timer.
        labels = labelList
        currentIndex = 0
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (rotationPaused && visibility == VISIBLE) {
            rotationPaused = false
            startRotation()
        }
    }

    override fun onDetachedFromWindow() {
        // Only a timer that is still running counts as paused. A view whose rotation was never
        // started, or whose timer was already disposed, stays stopped after it is reattached.
        if (scheduleDisposable?.isDisposed == false) {
            scheduleDisposable?.dispose()
            rotationPaused = true
        }
        super.onDetachedFromWindow()
    }
}
