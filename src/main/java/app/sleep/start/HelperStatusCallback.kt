/*
 * Hides the fragment's loading indicator on every response. Only for code M0001 does it copy
 * helperStatus into the session's user info.
 */
package app.sleep.start

import app.session.UserSession
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.LoginInfo

class HelperStatusCallback(private val fragment: SleepStartFragment) : HttpResultCallback<LoginInfo>() {
    override fun call(httpResult: HttpResult<LoginInfo>) {
        fragment.dismissLoading()
        // 成功才同步，否则不影响
        if (httpResult.code == "M0001") {
            val userInfo = UserSession.userInfo
            userInfo.helperStatus = httpResult.data.helperStatus
        }
    }

}
