/*
 * Touch listener for the dream text field. Any press hides the emoticon panel. When the text has
 * more lines than maxLines, it stops the parents from taking the gesture so the field can scroll
 * itself, and gives that back when the finger lifts. It returns false so the field still handles
 * the event.
 */
package app.dream.post

import android.view.MotionEvent
import android.view.View
import app.util.LogUtils
import com.dordetro.jue.ui.post.PostDreamActivity

internal class EmoticonTouchListener(
    private val activity: PostDreamActivity,
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        val activityBinding = activity.binding
        LogUtils.debug("binding.edtDream.setOnTouchListener")
        if (event.action == MotionEvent.ACTION_DOWN) {
            activityBinding.rvEmoticons.visibility = View.GONE
        }
        if (activityBinding.edtDream.lineCount > activityBinding.edtDream.maxLines) {
            view!!.parent.requestDisallowInterceptTouchEvent(true)
            if (event.action == MotionEvent.ACTION_UP) {
                // 事件处理完之后释放申请
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }
}
