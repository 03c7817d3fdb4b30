package app.dream.ui

import android.widget.Toast
import app.base.BaseActivity
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback

class ReportCommentCallback(private val dialog: UserActionDialog) : HttpResultCallback<Any>() {
    
    /**
     * Loading is dismissed on every result. dialog.uiContext must be a BaseActivity or the cast
     * throws.
     */
    override fun call(httpResult: HttpResult<Any>) {
        (dialog.uiContext as BaseActivity<*>).dismissLoading()
        if (httpResult.code == "M0001") {
            Toast.makeText(dialog.context, "举报成功", Toast.LENGTH_SHORT).show()
            // The dialog stays open on failure.
            dialog.dismiss()
        } else {
            Toast.makeText(dialog.context, httpResult.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
