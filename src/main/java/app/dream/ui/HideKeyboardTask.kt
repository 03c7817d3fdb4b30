/*
 * Runnable run against the detail activity: it clears the dream's showKeyboard flag, then calls
 * AppUtils.showKeyboard on the message box's edit text.
 */
package app.dream.ui

import app.util.AppUtils
import com.dordetro.jue.databinding.ActivityDreamDetailBinding
import com.dordetro.jue.ui.dream.DreamDetailActivity

class HideKeyboardTask(private val activity: DreamDetailActivity) :
    Runnable {
    override fun run() {
        activity.dreamInfo?.showKeyboard = false
        AppUtils.showKeyboard(
            (activity.binding as ActivityDreamDetailBinding).sendMessageView.editText
        )
    }
}
