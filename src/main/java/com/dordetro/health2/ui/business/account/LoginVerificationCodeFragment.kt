/*
 * Signs the user in with a phone number and an SMS verification code. Starting the countdown
 * button requests a code when the phone number is valid, and otherwise stops the countdown. The
 * sign-in button validates both fields, then posts the encrypted phone number with the plain code
 * as login type 2. Both requests parse their replies as TokenInfo, are bound to the fragment's
 * lifecycle, and hand the results to their own observer classes.
 */
package com.dordetro.health2.ui.business.account

import android.widget.TextView

import com.app.base.net.RxHttp
import com.app.base.ui.BaseFragment
import com.app.base.ui.view.ClearEditText
import com.app.base.ui.view.CountDownButton
import com.dordetro.health2.R
import com.dordetro.health2.been.TokenInfo
import com.dordetro.health2.ext.checkPhone
import com.dordetro.health2.ext.checkVerificationCode
import app.ui2.onClick as click
import com.dordetro.health2.ext.content
import com.dordetro.health2.util.account.CryptoConfig
import com.rxjava.rxlife.RxLife

class LoginVerificationCodeFragment : BaseFragment() {
    companion object {
        const val defaultCode = 0
    }

    override fun getLayoutId() = R.layout.fragment_login_verification_code

    override fun bindListeners() {

        requireView().findViewById<TextView>(R.id.btn_sign_in).click {
            // The && stops at the first failed check, so the code is validated only once the phone
            // number passes.
            if (requireView().findViewById<ClearEditText>(R.id.edt_account).checkPhone()
                && requireView().findViewById<ClearEditText>(R.id.edt_verification_code).checkVerificationCode()) {
                showLoading(false)
                // login type 2: phone number and SMS code
                RxHttp.postJson("https://api.health-service.example/service-web/user/login")
                    .addEncryptParam("mobphone", requireView().findViewById<ClearEditText>(R.id.edt_account).content, CryptoConfig.encryptKey)
                    .addParam("sendms", requireView().findViewById<ClearEditText>(R.id.edt_verification_code).content)
                    .addParam("loginType", "2")
                    .applyParser(TokenInfo::class.java)
                    .`as`(RxLife.asOnMain(this@LoginVerificationCodeFragment))
                    .subscribe(VerificationLoginObserver(this@LoginVerificationCodeFragment))
            }
        }

        requireView().findViewById<CountDownButton>(R.id.btn_verification_code).setOnStartCountDownListener(object : CountDownButton.OnStartCountDownListener {
            override fun onStartCountDown() {
                // The number is checked again here because this request runs independently of the
                // sign-in button.
                if (requireView().findViewById<ClearEditText>(R.id.edt_account).checkPhone()) {
                    RxHttp.postJson("https://api.health-service.example/service-web/sms/smsCode")
                        .addEncryptParam("tel", requireView().findViewById<ClearEditText>(R.id.edt_account).content, CryptoConfig.encryptKey)
                        .addParam("type", "1")
                        .applyParser(TokenInfo::class.java)
                        .`as`(RxLife.asOnMain(this@LoginVerificationCodeFragment))
                        .subscribe(SendCodeObserver(this@LoginVerificationCodeFragment))
                } else {
                    // Stops the countdown when the number is invalid, so no request is sent and
                    // the button does not keep counting down.
                    requireView().findViewById<CountDownButton>(R.id.btn_verification_code).stopCountDown()
                }
            }
        })
    }
}
