/*
 * Cycles a list of messages through a vertical stack of single-line labels. It adds one label at
 * the top every three seconds and, once three are shown, removes the oldest one second later.
 * messageList works as a rotating queue, removed TextViews go back to textViewPool for reuse, and
 * the LayoutTransition animates each add and removal. setData appends only unseen messages and
 * restarts the timer.
 */
package com.dordetro.health2.ui.view

import android.animation.LayoutTransition
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.AppUtils
import com.dordetro.health2.R
import com.dordetro.health2.been.Message
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class LoopShowMessageView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var scrollDisposable: Disposable? = null
    var messageList = ArrayList<Message>()
    var textViewPool = ArrayList<TextView>()

    /**
     * New views go in at index 0, so index 2 is the oldest of three shown. Its TextView is kept
     * for reuse.
     */
    val removeViewTask = Runnable {
        val messageView = getChildAt(2)
        removeView(messageView)
        textViewPool.add(messageView as TextView)
    }

    init {
        orientation = VERTICAL
        layoutTransition = LayoutTransition()
        isFocusableInTouchMode = false
    }

    private fun addMessageView(view: LoopShowMessageView, message: Message) {
        val textView = view.getTextView()
        textView.compoundDrawablePadding = AppUtils.dp(6.0f).toInt()
        textView.setCompoundDrawablesWithIntrinsicBounds(message.getMessageIcon(), 0, 0, 0)
        // A null name leaves the text starting with a space and makes both spans cover nothing.
        val spannableString = SpannableString.valueOf(
            "${message.name.orEmpty()} ${message.message}"
        )
        // Color and size apply only to the first name.length characters, which hold the name.
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(view.context, R.color.white)),
            0, message.name?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(AppUtils.dp(13.0f).toInt()),
            0, message.name?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString
        view.addView(textView, 0)
    }

    private fun getTextView(): TextView {
        return if (textViewPool.size > 0) {
            // A pooled view keeps its earlier styling, and addMessageView replaces only its icon
            // and text.
            textViewPool.removeAt(0)
        } else {
            val textView = TextView(context)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            textView.setTextColor(ContextCompat.getColor(context, com.dordetro.health2.R.color.colorTextBlack))
            val linearLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            textView.gravity = Gravity.CENTER_VERTICAL
            textView.layoutParams = linearLayoutParams
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END
            textView
        }
    }

    fun startScrolling() {
        if (messageList.isEmpty()) {
            return
        }
        scrollDisposable?.dispose()
        // The first tick comes at once, then one every 3000 ms.
        scrollDisposable = Observable.interval(0, 3000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                Consumer<Long> {
                    // Take from the front and put back at the end, so messages repeat in order:
                    // with A, B, C the labels go A, B, C, A.
                    val message = messageList.removeAt(0)
                    addMessageView(this, message)
                    messageList.add(message)
                    // With ticks at 0, 3 and 6 s, the third tick makes three children and the
                    // oldest goes at 7 s, leaving two.
                    if (childCount > 2) {
                        postDelayed(removeViewTask, 1000)
                    }
                },
                ErrorLogger
            )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scrollDisposable?.dispose()
        scrollDisposable = null
        removeCallbacks(removeViewTask)
    }

    fun setData(messageList: List<Message>) {
        val reallyAddList = ArrayList<Message>()
        messageList.forEach {
            // Compared with equals against the current queue only, so a message already queued is
            // skipped.
            if (!this.messageList.contains(it)) {
                reallyAddList.add(it)
            }
        }
        // If nothing is new, the running timer is left as it is.
        if (reallyAddList.isEmpty()) {
            return
        }
        this.messageList.addAll(reallyAddList)
        startScrolling()
    }
}
