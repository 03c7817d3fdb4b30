/*
 * Handles the server reply to a bind-phone change. On code "M0001" it stores the new token and
 * user id in the session, keeps a masked phone number and closes the screen; on any other code it
 * shows the server message.
 */
package app.my.message

import android.widget.Toast
import app.session.UserSession
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.LoginInfo
import com.dordetro.jue.been.TokenInfo
import com.dordetro.jue.ui.my.ChangeBindPhoneActivity2

internal class ChangePhoneCallback(private val activity: ChangeBindPhoneActivity2, private val phone: String) : HttpResultCallback<LoginInfo>() {
    override fun call(response: HttpResult<LoginInfo>) {
        // Runs before the code check, so the loading state goes away on both success and failure.
        activity.dismissLoading()
        if ("M0001" == response.code) {
            // 保存新的登录凭证，并以掩码形式更新手机号
            UserSession.apply {
                setToken(TokenInfo(response.data.userToken))
                userInfo.userId = response.data.userId
                // Keeps the first three characters and everything from index 7, so "13812345678"
                // becomes "138****5678"; the phone needs at least seven characters.
                userInfo.phone = phone.substring(0, 3) + "****" + phone.substring(7)
                Toast.makeText(activity, "更换绑定手机号成功！", Toast.LENGTH_SHORT).show()
                activity.finish()
            }
        }else{
            Toast.makeText(activity, response.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
