/*
 * Stores the returned user info in the shared UserSession, but only when the code is "M0001";
 * other responses are silently ignored.
 */
package app.main.callback

import app.session.UserSession
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.UserInfo

class UserInfoCallback : HttpResultCallback<UserInfo>() {
    
    override fun call(httpResult: HttpResult<UserInfo>) {
        if (httpResult.code == "M0001") {
            UserSession.instance.updateUserInfo(httpResult.data)
        }
    }
}
