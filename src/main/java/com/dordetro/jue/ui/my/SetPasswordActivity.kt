/*
 * Lets the user set a new password by validating the two entries and then posting it to an
 * endpoint picked by setPasswordInfo.type; the reply goes to SetPasswordCallback. The same type
 * also picks the screen title, with 2 and 3 having their own titles and any other value getting
 * the generic one. handleIntent must fill setPasswordInfo before initView runs, because initView
 * reads it at once for the title.
 */
package com.dordetro.jue.ui.my

import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import app.my.message.SetPasswordCallback
import app.my.message.SetPasswordInfo
import app.base.BaseActivity
import com.app.base.net.RxHttp
import com.dordetro.jue.databinding.ActivitySetPasswordBinding
import com.rxjava.rxlife.RxLife
import app.util.trimmedText
import app.ui2.onClick as click

class SetPasswordActivity : BaseActivity<ActivitySetPasswordBinding>() {

    lateinit var setPasswordInfo: SetPasswordInfo

    override fun handleIntent(intent: Intent) {
        // The !! makes a missing or null extra throw here, so the screen cannot start without it.
        setPasswordInfo = intent.getParcelableExtra<SetPasswordInfo>("set_password_info")!!
    }

    override fun initView() {
        binding.btnConfirm.click {
            val password = binding.edtPassword.trimmedText
            val againPassword = binding.edtPasswordAgain.trimmedText
            // Only the regex can reject here, because an empty password never has a length of 8 to
            // 16. The regex accepts 8 to 16 ASCII letters or digits that are neither all digits
            // nor all letters, so abc12345 passes while 12345678 and abcdefgh fail.
            if (TextUtils.isEmpty(password) &&
                    password.length >= 8 && password.length <= 16 ||
                !Regex("^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{8,16}\$").matches(password)
            ) {
                Toast.makeText(this@SetPasswordActivity, "请输入8-16位字母和数字的密码组合！", Toast.LENGTH_SHORT).show()
                return@click
            }
            if (password != againPassword) {
                Toast.makeText(this@SetPasswordActivity, "两次输入的密码不一致！", Toast.LENGTH_SHORT).show()
                return@click
            }
            showLoading(false)
            // Type 2 sends the SMS code and token, type 3 also sends the phone number to the
            // forgot-password endpoint, and any other type sends only the password.
            val observe = when (setPasswordInfo.type) {
                2 -> {
                    RxHttp.postJson("https://api.service.example/sleepUp/home/changePasswd")
                        .addParam("code", setPasswordInfo.smsCode)
                        .addParam("codeToken", setPasswordInfo.smsCodeToken)
                }
                3 -> {
                    RxHttp.postJson("https://api.service.example/sleepUp/login/forgetPasswd")
                        .addParam("mobile", setPasswordInfo.phone)
                        .addParam("code", setPasswordInfo.smsCode)
                        .addParam("codeToken", setPasswordInfo.smsCodeToken)
                }
                else -> {
                    RxHttp.postJson("https://api.service.example/sleepUp/home/changePasswd")
                }
            }

            observe
                .addParam("passwd", password)
                .applyParser(Any::class.java)
                .`as`(RxLife.`as`(this@SetPasswordActivity))
                .subscribe(SetPasswordCallback(this@SetPasswordActivity))
        }
        when (setPasswordInfo.type) {
            2 -> {
                binding.tvTitle.text = "修改密码"
            }
            3 -> {
                binding.tvTitle.text = "找回密码"
            }
            else -> {
                binding.tvTitle.text = "设置新密码"
            }
        }
    }

}
