package app.dream.ui

import com.dordetro.jue.ui.dream.SecondCommentListActivity
import d.w.t

/**
 * editText is looked up when run, so the binding must exist by then.
 */
class ShowKeyboardRunnable(private val activity: SecondCommentListActivity):Runnable {
    override fun run() {
        val editText = activity.binding.sendMessageView.editText
        t.S0(editText)
    }
}
