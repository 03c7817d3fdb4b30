package app.my.message

import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.UserInfo
import com.dordetro.jue.ui.my.MyFragment
import app.session.UserSession

// 获取当前登录用户信息
class UserInfoCallback(private val fragment: MyFragment) : HttpResultCallback<UserInfo>() {
    override fun call(httpResult: HttpResult<UserInfo>) {
        // The loading indicator is dismissed on both the success and the failure path.
        fragment.dismissLoading()
        // "M0001" is the only result treated as success. Any other code shows the server message
        // in a toast.
        if (httpResult.code == "M0001") {
            UserSession.instance.updateUserInfo(httpResult.data)
            fragment.refreshUserInfo()
        } else {
            // No toast is shown if the fragment is no longer attached when the result
            // arrives.
            fragment.activity?.let { Toast.makeText(it, httpResult.msg, Toast.LENGTH_SHORT).show() }
        }
    }
}
