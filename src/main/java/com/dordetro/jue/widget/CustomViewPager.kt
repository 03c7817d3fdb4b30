/*
 * A ViewPager whose swipe paging can be switched on or off at runtime through setScanScroll.
 */
package com.dordetro.jue.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/** 说明: 自定义ViewPager，增加是否可以横向滚动属性 **/
class CustomViewPager(
    context: Context, attrs: AttributeSet?
) : ViewPager(context, attrs) {
    private var canScroll = true
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // When canScroll is false, both touch methods return false without calling super. The
        // pager then neither intercepts nor consumes touches, and its children still receive them.
        return canScroll && super.onInterceptTouchEvent(ev)
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return canScroll && super.onTouchEvent(ev)
    }
    fun setScanScroll(isCanScroll: Boolean) {
        canScroll = isCanScroll
    }
}
