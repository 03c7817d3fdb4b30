/*
 * Lets the user reset a forgotten password, using email when DateFormatUtil.region is "en" and a
 * phone number otherwise. The verification-code button checks the account field, then posts it
 * encrypted with UserSession.publicKey to the email or SMS code endpoint. The complete button
 * checks account, code and password in turn, then posts them to the matching reset endpoint.
 * Replies go to VerificationCodeObserver and ResetPasswordObserver. An exit broadcast, registered
 * in initData and dropped in onDestroy, closes the screen.
 */
package com.dordetro.health2.ui.business.account

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.InputType

import app.util.AppUtils
import app.util.bindPasswordToggle
import app.util.checkEmail
import app.util.checkPassword
import app.util.checkPhone
import app.util.checkVerificationCode
import app.util.registerActionReceiver
import app.util.setGradientColor
import app.util.trimmedText
import app.util.unregisterActionReceiver
import app.ui2.onClick
import com.app.base.net.RxHttp
import com.app.base.ui.BaseActivity
import com.app.base.ui.view.CountDownButton
import com.dordetro.health2.R
import com.dordetro.health2.been.TokenInfo
import com.dordetro.health2.common.DateFormatUtil
import app.session.UserSession
import com.rxjava.rxlife.RxLife
import kotlinx.android.synthetic.main.activity_reset_password.*

class ResetPasswordActivity : BaseActivity() {
    // Only the value 1 changes anything here: it picks the alternate title in initView, and every
    // other value shows the default title.
    private var resetType = DEFAULT_TYPE

    override fun handleIntent(intent: Intent) {
        // When the extra is missing this falls back to 2, not DEFAULT_TYPE, so the default title
        // is shown.
        resetType = intent.getIntExtra("reset_password_type", 2)
    }

    override fun initView() = AppUtils.setTranslucentStatusBar(this, fl_toolbar).run {
        // Chinese locale: the account is entered as a number
        if (DateFormatUtil.region == "cn") {
            tv_reset_password_for_account.setText(R.string.reset_password_for_account_cn)
            tv_account.setText(R.string.account_cn)
            with(edt_account) {
                setHint(R.string.enter_account_cn)
                inputType = InputType.TYPE_CLASS_NUMBER
            }
        }
        // This title choice ignores the region, so the "cn" title can appear alongside email
        // input.
        if (resetType == 1) {
            tv_reset_password_title.setText(R.string.reset_password_title_cn)
        } else tv_reset_password_title.setText(R.string.reset_password_title)
        tv_app_name.setGradientColor(firstColor = Color.parseColor("#FFEDCA"), secondColor = Color.parseColor("#99A2A1"))
        edt_password.bindPasswordToggle(toggle_pwd)
        btn_verification_code.setOnStartCountDownListener(object : CountDownButton.OnStartCountDownListener {
            override fun onStartCountDown() {
                // The same "en" test as the request below decides the account type, so any region
                // other than "en", not just "cn", is validated as a phone number.
                if (DateFormatUtil.region == "en") {
                    if (!edt_account.checkEmail()) {
                        // The countdown has already started when this listener runs, so a failed
                        // check must stop it explicitly or the button would lock for nothing.
                        btn_verification_code.stopCountDown()
                        return
                    }
                } else {
                    if (!edt_account.checkPhone()) {
                        btn_verification_code.stopCountDown()
                        return
                    }
                }
                with(edt_account) {
                    showLoading(false)
                    // Builds a Pair of request and loading text, for example "en" gives the email
                    // endpoint with type "5", while the phone path uses type "3".
                    val requestParams = if (DateFormatUtil.region == "en") {
                        val loadingContent = getString(R.string.send_verification_code_for_mailbox)
                        RxHttp.postJson("https://api.example/health-web/sms/emailSmsCode")
                            .addEncryptParam("email", trimmedText, UserSession.publicKey).addParam("type", "5") to loadingContent
                    } else {
                        val loadingContent = getString(R.string.send_verification_code_for_account)
                        RxHttp.postJson("https://api.example/health-web/sms/smsCode").addEncryptParam("tel", trimmedText, UserSession.publicKey).addParam("type", "3") to loadingContent
                    }
                    val (requestParam, loadingContent) = requestParams
                    // RxLife ties the subscription to this activity's lifecycle and delivers the
                    // result on the main thread.
                    requestParam.applyParser(Any::class.java).`as`(RxLife.asOnMain(this@ResetPasswordActivity)).subscribe(VerificationCodeObserver(this@ResetPasswordActivity, loadingContent))
                }
            }
        })
        btn_complete.onClick {
            if (DateFormatUtil.region == "en") {
                if (!edt_account.checkEmail()) return@onClick
            } else {
                if (!edt_account.checkPhone()) return@onClick
            }
            // The checks run in the order account, code, password, and stop at the first failure,
            // so only one field's problem is reported per tap.
            if (!edt_verification_code.checkVerificationCode()) return@onClick
            if (!edt_password.checkPassword()) return@onClick
            // The loading state starts only after every check has passed, so a rejected form never
            // shows it.
            showLoading(false)
            val requestParam = if (DateFormatUtil.region == "en") {
                // Account and password are encrypted with UserSession.publicKey, while the
                // verification code goes as plain text.
                RxHttp.postJson("https://api.example/health-web/thirdPartRelate/forgetEmailPwd")
                    .addEncryptParam("email", edt_account.trimmedText, UserSession.publicKey).addEncryptParam("pwd", edt_password.trimmedText, UserSession.publicKey).addParam("sms", edt_verification_code.trimmedText)
            } else {
                RxHttp.postJson("https://api.example/health-web/user/forgetPwd")
                    .addEncryptParam("mobphone", edt_account.trimmedText, UserSession.publicKey).addEncryptParam("pwd", edt_password.trimmedText, UserSession.publicKey).addParam("sms", edt_verification_code.trimmedText)
            }
            // A successful reset is parsed as TokenInfo, so the reply carries token data and not
            // just a status.
            requestParam.applyParser(TokenInfo::class.java).`as`(RxLife.asOnMain(this@ResetPasswordActivity)).subscribe(ResetPasswordObserver(this@ResetPasswordActivity))
        }
        // run would otherwise return the last expression, so Unit keeps initView's return type as
        // Unit.
        Unit
    }

    override fun getLayoutId() = R.layout.activity_reset_password

    override fun initData() {
        // exitReceiver is set up when the object is constructed, so it already exists here even
        // though it is declared below.
        registerActionReceiver(exitReceiver, "com.dordetro.health.action.ACTION_EXIT")
    }

    // Closes this screen when the app-wide exit broadcast is received
    private val exitReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This unregisters the same receiver object that initData registered.
        unregisterActionReceiver(exitReceiver)
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
