/*
 * Handles the server reply to posting a comment on the dream detail screen. On M0001 it either
 * splices the returned comment into the activity's adapter at the position of activity.replyTo or
 * reloads the article. In both cases it then clears and hides the send bar. On 4013 it puts the
 * typed text back with the rejected words highlighted and shows a dialog; any other code shows the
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
import com.dordetro.jue.ui.dream.DreamDetailActivity
import com.dordetro.jue.widget.BottomSendMessageView

/**
 * isReply picks between inserting locally and reloading; messageInput is the text that was sent,
 * kept so the 4013 branch can restore it.
 */
internal class DreamCommentCallback(
     private val isReply: Boolean,
     private val activity: DreamDetailActivity,
     private val messageInput: BottomSendMessageView.Message,
)  : HttpResultCallback<CommentInfo>() {

    override fun call(httpResult: HttpResult<CommentInfo>) {
        val code = httpResult.code
        when {
            code == "M0001" -> {
                if (!isReply) {
                    activity.dismissLoading()
                    with(activity.adapter) {
                        httpResult.data!!.let {
                            // The returned comment takes its position and parent from
                            // activity.replyTo, which must be set before the request, or the !!
                            // throws.
                            it.position = activity.replyTo!!.position
                            it.firstCommentInfo = activity.replyTo!!.firstCommentInfo
                            LogUtils.d("inertItem.commentInfo=$it")

                            when {
                                it.position > -1 -> {
                                    // When the new comment carries a parent, the item now at that
                                    // index drops its own firstCommentInfo before being pushed
                                    // down one place; a position of -1 or less appends through
                                    // addItem instead.
                                    if (it.firstCommentInfo != null) {
                                        getItem(it.position).firstCommentInfo = null
                                    }
                                    items.add(it.position, it)
                                    notifyItemInserted(it.position + 1)
                                    // Example: inserting at 3 so that items grows to 10 rebinds
                                    // items 3 through 9 with the insertItem payload.
                                    notifyItemRangeChanged(it.position, items.size - it.position, "insertItem")
                                }
                                else -> addItem(it)
                            }
                        }
                    }
                }
                else activity.loadArticle()
                activity.binding.sendMessageView.reset()
                DreamDetailActivity.hideSendMessage(activity)
            }
            code == "4013" -> {
                activity.dismissLoading()
                val sendMessageView = activity.binding.sendMessageView
                val string = SpannableString(messageInput.content)
                // colour the rejected words red
                AppUtils.highlightKeywords(
                    string,
                    httpResult.data.badWord!!,
                    -0x10000
                )
                sendMessageView.setText(string)
                CommonDialog(
                    activity,
                    "\u542b\u8fdd\u7981\u8bcd", null, "\u6211\u77e5\u9053\u4e86",
                    DismissDialogAction
                ).show()
            }
            else -> {
                activity.dismissLoading()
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
