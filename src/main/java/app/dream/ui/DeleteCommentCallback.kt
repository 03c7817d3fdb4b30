/*
 * Handles the delete response and dismisses the activity's loading state whatever the result. On
 * code M0001 it shows a toast, closes the confirmation dialog and then the sheet, and calls
 * deleteSuccess. Any other code shows the server message.
 */
package app.dream.ui

import androidx.appcompat.app.AlertDialog
import app.base.BaseActivity
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import org.jetbrains.anko.toast

class DeleteCommentCallback(
    private val parent: CommentDialog,
    private val loadingDialog: AlertDialog
) : HttpResultCallback<Any>() {
    override fun call(httpResult: HttpResult<Any>) {
        (parent.uiContext as BaseActivity<*>).dismissLoading()
        if (httpResult.code == "M0001") {
            parent.context.toast("删除成功")
            loadingDialog.dismiss()
            parent.dismiss()
            parent.deleteSuccess.invoke()
        } else {
            parent.context.toast(httpResult.msg)
        }
    }
}
