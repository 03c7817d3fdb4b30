/*
 * Opens the emoticon list. If the keyboard is up, it only sets the mask flag and hides the
 * keyboard. VisibilityListener then shows the list once the keyboard reports hidden.
 */
package app.chat.sendbar

import android.view.View
import kotlinx.coroutines.CoroutineScope
import app.util.AppUtils
import com.dordetro.jue.widget.BottomSendMessageView

/**
 * 显示表情列表逻辑
 */
class ShowEmoticonsAction(val view: BottomSendMessageView) {
    suspend operator fun invoke(scope: CoroutineScope, clickedView: View) {
        if (view.isKeyboardShown) {
            view.isMaskShown = true
            AppUtils.hideKeyboard(view.editText)
        } else {
            view.rvEmoticons.visibility = View.VISIBLE
        }
    }
}
