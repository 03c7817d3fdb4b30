/*
 * Drives a login screen that signs a user in either with a password or with an SMS code, both
 * typed into the same input field. initView wires the buttons. The subtitle flips isPasswordLogin,
 * and updateLoginMode reshapes the form to match. The login button checks the phone and the field,
 * then posts to one of two endpoints depending on the mode. Responses are parsed into LoginInfo or
 * SmsCodeInfo and passed to callbacks tied to this activity's lifecycle through RxLife, and
 * showToast gives callers a styled toast.
 */
package com.dordetro.jue.ui.account

import android.os.CountDownTimer
import android.text.InputType
import android.text.TextUtils
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.chat.sendbar.ToastDialog
import app.login.callback.LoginCallback
import app.login.callback.SmsCodeCallback
import app.ui2.PasswordToggleListener
import app.util.AppUtils.checkPhone
import app.util.trimmedText
import com.app.base.net.RxHttp
import com.dordetro.health2.R
import com.dordetro.jue.been.LoginInfo
import com.dordetro.jue.been.SmsCodeInfo
import com.dordetro.jue.databinding.ActivityLoginBinding
import com.dordetro.health2.ui.WebViewActivity
import com.dordetro.jue.ui.my.VerifyPhoneActivity
import com.rxjava.rxlife.RxLife
import org.jetbrains.anko.internals.AnkoInternals
import app.ui2.onClick
import android.view.View

class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    var countDownTimer: CountDownTimer? = null
    /**
     * Starts in password mode; the updateLoginMode call at the end of initView's setup applies it
     * to the form.
     */
    var isPasswordLogin = true
    /**
     * Sent with the code on SMS-code login; it stays empty until something assigns it.
     */
    var codeToken = ""

    override fun initData() {
    }

    override fun initView() {
        // Checks run in order: phone first, then the shared field. Any failure returns before
        // showLoading, so no request is made.
        binding.btnLogin.onClick {
            if (!checkPhone(binding.edtPhone)) {
                return@onClick
            }
            // In code mode this same field holds the SMS code, so password carries either value.
            val password = binding.edtPassword.trimmedText
            if (isPasswordLogin) {
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(this@LoginActivity, "请输入密码", Toast.LENGTH_SHORT).show()
                    return@onClick
                }
            } else {
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(this@LoginActivity, "请输入验证码", Toast.LENGTH_SHORT).show()
                    return@onClick
                }
            }

            showLoading(false)
            val mobile = binding.edtPhone.trimmedText
            // Password mode sends mobile and passwd; code mode sends mobile, code and codeToken.
            val request = if (isPasswordLogin) {
                RxHttp.postJson("https://www.backend.example/sleepUp/login/loginPasswd").addParam(
                    "mobile", mobile
                ).addParam("passwd", password)
            } else {
                RxHttp.postJson("https://www.backend.example/sleepUp/login/checkCode").addParam(
                    "mobile", mobile
                ).addParam("code", password).addParam("codeToken", codeToken)
            }
            // RxLife binds the subscription to this activity so it is disposed with it;
            // LoginCallback also gets the mobile and the entered value.
            request.applyParser(LoginInfo::class.java)
                .`as`(RxLife.`as`(this@LoginActivity))
                .subscribe(LoginCallback(this@LoginActivity, mobile, password))
        }
        binding.tvForgetPassword.onClick {
            AnkoInternals.internalStartActivity(
                this@LoginActivity, VerifyPhoneActivity::class.java,
                arrayOf("sms_code_type" to 4)
            )
        }
        binding.tvVerifyCode.onClick {
            sendCode()
        }
        binding.tvSubtitle.onClick {
            // Flipping the flag and then calling updateLoginMode also clears the field, so text
            // typed in one mode is never submitted in the other.
            isPasswordLogin = !isPasswordLogin
            updateLoginMode()
        }
        binding.togglePassword.setOnCheckedChangeListener(
            PasswordToggleListener(
                binding.edtPassword
            )
        )
        // Set before updateLoginMode, which in password mode sets it back to false, so the form
        // opens with the state chosen there.
        binding.togglePassword.isChecked = true
        updateLoginMode()
        binding.btnUserAgreement.onClick {
            AnkoInternals.internalStartActivity(this@LoginActivity, WebViewActivity::class.java,
                arrayOf("web_url" to "http://web.backend.example/page/protocol.html"))
        }
        binding.btnPrivacyPolicy.onClick {
            AnkoInternals.internalStartActivity(this@LoginActivity, WebViewActivity::class.java,
                arrayOf("web_url" to "http://web.backend.example/page/privacy.html"))
        }
    }

    // Switches the form between password login and SMS-code login.
    fun updateLoginMode() {
        // Both branches set the same views, so switching back and forth leaves nothing over from
        // the other mode. In code mode the forgot-password link is INVISIBLE and keeps its space,
        // while the toggle is GONE.
        if (isPasswordLogin) {
            binding.tvTitle.text = "密码登录"
            binding.tvSubtitle.text = "验证码登录"
            binding.edtPassword.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.edtPassword.hint = "请输入密码"
            binding.edtPassword.setText(null)
            binding.tvForgetPassword.visibility = View.VISIBLE
            binding.togglePassword.visibility = View.VISIBLE
            binding.tvVerifyCode.visibility = View.GONE
            binding.togglePassword.isChecked = false
        } else {
            binding.tvTitle.text = "验证码登录"
            binding.tvSubtitle.text = "密码登录"
            binding.edtPassword.inputType = InputType.TYPE_CLASS_PHONE
            binding.edtPassword.hint = "请输入验证码"
            binding.edtPassword.setText(null)
            binding.tvForgetPassword.visibility = View.INVISIBLE
            binding.togglePassword.visibility = View.GONE
            binding.tvVerifyCode.visibility = View.VISIBLE
            binding.togglePassword.isChecked = true
        }
    }

    private fun sendCode() {
        // Without a valid phone, no request is sent and no loading is shown.
        if (checkPhone(binding.edtPhone)) {
            showLoading(false)
            // The body has the mobile and a fixed type value; the parsed SmsCodeInfo goes to
            // SmsCodeCallback.
            RxHttp.postJson("https://www.backend.example/sleepUp/login/sendCode").addParam(
                "mobile", binding.edtPhone.trimmedText
            ).addParam("type", 1)
                .applyParser(SmsCodeInfo::class.java)
                .`as`(RxLife.`as`(this@LoginActivity))
                .subscribe(SmsCodeCallback(this@LoginActivity))
        }
    }


    companion object {
        /**
         * Builds a ToastDialog with the primary text color, the login toast background and the
         * failure icon, and shows it at once.
         */
        fun showToast(activity: LoginActivity, string: String) {
            val toast = ToastDialog(
                activity,
                string,
                ContextCompat.getColor(activity, R.color.text_primary),
                R.drawable.bg_toast_login,
                activity.getDrawable(R.drawable.ic_toast_failed)
            )
            toast.show()
        }
    }
}
