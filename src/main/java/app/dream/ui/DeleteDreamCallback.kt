/*
 * Handles the reply to a delete request from DreamMoreActionsDialog. On code M0001 it broadcasts
 * the delete action, shows a toast, closes both dialogs and calls onDeleteSuccess. Any other code
 * toasts result.msg.
 */
package app.dream.ui

import android.content.Intent
import android.widget.Toast
import app.base.BaseActivity
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import androidx.appcompat.app.AlertDialog
import app.util.AppUtils

class DeleteDreamCallback(
    private val owner: DreamMoreActionsDialog,
    private val dialog: AlertDialog
) : HttpResultCallback<Any>() {
    override fun call(result: HttpResult<Any>) {
        (owner.uiContext as BaseActivity<*>).dismissLoading()
        if ("M0001" == result.code) {
            AppUtils.sendBroadcast(
                owner.context,
                Intent("com.dordetro.jue.action.ACTION_DELETE_DREAM")
            )
            Toast.makeText(owner.context, "删除成功", Toast.LENGTH_SHORT).show()
            dialog.dismiss()
            owner.dismiss()
            owner.onDeleteSuccess()
        } else {
            Toast.makeText(owner.context, result.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
