/*
 * Runnable that looks up the send bar's edit text when it runs and opens the keyboard on it
 * through AppUtils.
 */
package app.dream.ui

import com.dordetro.jue.ui.dream.SecondCommentListActivity
import app.util.AppUtils

class ShowKeyboardRunnable(private val activity: SecondCommentListActivity):Runnable {
    override fun run() {
        val editText = activity.binding.sendMessageView.editText
        AppUtils.showKeyboard(editText)
    }
}
