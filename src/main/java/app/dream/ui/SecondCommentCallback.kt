/*
 * Handles the reply to posting a comment on the second-level comment list, hiding loading first
 * for every code. M0001 inserts the returned comment at the position of activity.replyTarget, set
 * beforehand by SecondCommentReplyAction, then clears and hides the send bar. On 4013 it restores
 * the typed text with the rejected words highlighted and shows a dialog; any other code shows the
 * server message as a toast.
 */
package app.dream.ui

import android.text.SpannableString
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.chat.sendbar.CommonDialog
import app.util.AppUtils
import app.util.LogUtils
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.CommentInfo
import com.dordetro.jue.ui.dream.SecondCommentListActivity
import com.dordetro.jue.widget.BottomSendMessageView

internal class SecondCommentCallback(
     private val activity: SecondCommentListActivity,
     private val messageInput: BottomSendMessageView.Message,
)  : HttpResultCallback<CommentInfo>() {

    override fun call(httpResult: HttpResult<CommentInfo>) {
        activity.dismissLoading()
        val code = httpResult.code
        when {
            code == "M0001" -> {
                with(activity.adapter) {
                    httpResult.data!!.let {
                        // Only the position is copied from replyTarget; unlike the dream detail
                        // callback, no parent link is set or cleared. A null replyTarget throws
                        // here.
                        it.position = activity.replyTarget!!.position
                        LogUtils.d("inertItem.commentInfo=$it")
                        when {
                            // A position of -1 or less appends through addItem instead of
                            // splicing.
                            it.position > -1 -> {
                                items.add(it.position, it)
                                notifyItemInserted(it.position + 1)
                                notifyItemRangeChanged(it.position, items.size - it.position, "insertItem")
                            }
                            else -> addItem(it)
                        }
                    }
                }
                activity.binding.sendMessageView.reset()
                SecondCommentListActivity.hideSendMessage(activity)
            }
            code == "4013" -> {
                val sendMessageView = activity.binding.sendMessageView
                val string = SpannableString(messageInput.content)
                // colour the rejected words red
                AppUtils.highlightKeywords(
                    string,
                    httpResult.data.badWord!!,
                    -0x10000
                )
                // Putting the highlighted text back lets the user edit the flagged words instead
                // of retyping the message.
                sendMessageView.setText(string)
                CommonDialog(
                    activity,
                    "\u542b\u8fdd\u7981\u8bcd", null, "\u6211\u77e5\u9053\u4e86",
                    DismissDialogAction
                ).show()
            }
            else -> {
                val msg = httpResult.msg
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private object DismissDialogAction : (AlertDialog) -> Unit {
        override fun invoke(dialog: AlertDialog) {
            dialog.dismiss()
        }
    }
}
