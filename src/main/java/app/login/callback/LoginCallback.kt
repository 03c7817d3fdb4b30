/*
 * Handles the login reply for LoginActivity after hiding the loading indicator. On code M0001 it
 * stores the returned token pair in UserSession and copies the user fields into
 * UserSession.userInfo. It then saves that object as JSON under sp_key_user_info and shows a
 * success ToastDialog. Any other code shows result.msg.
 */
package app.login.callback

import app.chat.sendbar.ToastDialog
import app.session.UserSession
import app.util.JsonUtils
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.health2.R
import com.dordetro.jue.been.LoginInfo
import com.dordetro.jue.been.TokenInfo
import com.dordetro.jue.ui.account.LoginActivity
import androidx.core.content.ContextCompat
import app.util.AppUtils

/**
 * 登录回调类，用于处理登录请求的结果。
 *
 * 该类通过实现HttpResultCallback接口，来处理登录请求的成功或失败情况。
 * 成功时，更新用户会话信息和用户信息，并跳转到启动页；失败时，显示错误提示。
 *
 * @property activity 对应的登录界面活动，用于UI操作和界面跳转。
 */
class LoginCallback(
    private val activity: LoginActivity,
    account: String?,
    credential: String?
) : HttpResultCallback<LoginInfo>() {

    /**
     * 处理登录请求的结果。
     *
     * 根据登录请求的结果码，进行不同的处理。成功时，更新用户会话和用户信息，并跳转到启动页；
     * 失败时，弹出Toast提示错误信息。
     *
     * @param result 登录请求的结果封装类，包含登录成功或失败的信息。
     */
    override fun call(result: HttpResult<LoginInfo>) {
        // 在处理登录结果前，关闭可能由请求引发的加载对话框。
        activity.dismissLoading()
        // Only this exact code counts as success; every other code goes to the toast branch.
        if ("M0001" == result.code) {
            // 更新用户会话信息，包括token
            UserSession.instance.setToken(TokenInfo(result.data.userToken, result.data.refreshToken))
            // 更新用户基本信息
            result.data?.apply {
                UserSession.userInfo.userId = userId
                UserSession.userInfo.nickname = nickName
                UserSession.userInfo.headUrl = headImg
                UserSession.userInfo.phone = mobile
                UserSession.userInfo.helperStatus = helperStatus
                // Written after the five assignments, so the stored JSON carries this login's
                // values.
                AppUtils.putPreference("sp_key_user_info", JsonUtils.toJson(UserSession.userInfo))
            }
            // 显示登录成功提示
            ToastDialog(
                activity,
                "登录成功",
                ContextCompat.getColor(activity, R.color.text_primary),
                R.drawable.bg_toast_login,
                activity.getDrawable(R.drawable.ic_toast_success),
                onDismiss = GoToSplashAction(activity)
            ).show()
        } else {
            // 登录失败时通过Toast提示用户错误信息
            LoginActivity.showToast(activity, result.msg)
        }
    }
}
