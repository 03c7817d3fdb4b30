/*
 * Handles the reply to a set-password request, and the loading dialog is dismissed in either case.
 * The code M0001 marks the session user's password as set, shows a success toast and closes the
 * screen. Any other code shows the server message as a toast and leaves the screen open for
 * another try.
 */
package app.my.message

import android.widget.Toast
import app.session.UserSession
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.ui.my.SetPasswordActivity

class SetPasswordCallback(
    private val activity: SetPasswordActivity
) : HttpResultCallback<Any>() {

    override fun call(httpResult: HttpResult<Any>) {
        // 关闭密码设置等待框
        activity.dismissLoading()

        if (httpResult.code == "M0001") {
            // 将当前用户密码设置状态修改
            UserSession.userInfo.passwordSet = "已设置"

            // 提示用户，密码设置成功
            val toast = Toast.makeText(activity, "密码设置成功！", Toast.LENGTH_SHORT)
            toast.show()

            // 关闭页面
            activity.finish()
        } else {
            // 提示用户，密码设置失败
            val toast = Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT)
            toast.show()
        }
    }
}
