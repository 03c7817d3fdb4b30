package com.dordetro.health2.ui.business.account

import android.content.Intent
import android.widget.Toast
import app.session.UserSession
import app.util.AppUtils
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.ui.BaseActivity
import com.app.base.ui.view.CountDownButton
import com.dordetro.health2.been.TokenInfo

/** Closes the login, register and reset screens (each registers for it). */
const val ACTION_EXIT = "com.dordetro.health.action.ACTION_EXIT"

/**
 * A sign-in, sign-up or reset that the server accepted: keeps the token in the session, closes the
 * account screens and goes to the program's splash, which routes by the token; otherwise shows the
 * server's message.
 */
open class AccountResultCallback(private val activity: BaseActivity) : HttpResultCallback<TokenInfo>() {
    override fun call(httpResult: HttpResult<TokenInfo>) {
        activity.dismissLoading()
        if (httpResult.code != "0000") {
            Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT).show()
            return
        }
        httpResult.data?.let { token ->
            UserSession.saveTokens(token.accessToken, token.refreshToken)
            UserSession.userInfo.nickname = token.nickname ?: UserSession.userInfo.nickname
            UserSession.userInfo.headUrl = token.headUrl ?: UserSession.userInfo.headUrl
            UserSession.userInfo.email = token.email ?: UserSession.userInfo.email
            UserSession.updateUserInfo(UserSession.userInfo)
        }
        activity.startActivity(Intent().setClassName(activity, "com.dordetro.jue.SplashActivity"))
        AppUtils.sendBroadcast(activity, Intent(ACTION_EXIT))
    }
}

class ResetPasswordObserver(activity: BaseActivity) : AccountResultCallback(activity)
class EmailLoginObserver(activity: BaseActivity) : AccountResultCallback(activity)
class ThirdPartyLoginObserver(activity: BaseActivity) : AccountResultCallback(activity)
class PhoneRegisterCallback(activity: BaseActivity) : AccountResultCallback(activity)
class EmailRegisterCallback(activity: BaseActivity) : AccountResultCallback(activity)

/**
 * A code request: on success says the code was sent; on failure shows the server's message and
 * lets the button be pressed again.
 */
open class CodeRequestCallback<T>(
    private val activity: BaseActivity,
    private val button: CountDownButton
) : HttpResultCallback<T>() {
    override fun call(httpResult: HttpResult<T>) {
        activity.dismissLoading()
        if (httpResult.code == "0000") {
            Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT).show()
            button.stopCountDown()
        }
    }
}

/** [loadingText] names what is being sent while the request runs; the loading dialog here shows no text. */
class VerificationCodeObserver(activity: ResetPasswordActivity, @Suppress("UNUSED_PARAMETER") loadingText: String) :
    CodeRequestCallback<Any>(activity, activity.findViewById(com.dordetro.health2.R.id.btn_verification_code))

/** The register screen's SMS code request (its answer is parsed as a token, of which only code and msg are read). */
class SmsCodeCallback(activity: RegisterActivity) :
    CodeRequestCallback<TokenInfo>(activity, activity.findViewById(com.dordetro.health2.R.id.btn_verification_code))
