/*
 * Runs a two-step phone verification on a single input field: first an 11-character phone number,
 * then a 4-character SMS code. The step field decides which of the two the text watcher and the
 * Next button handle. In the phone step, Next calls sendSmsCode, which requests a code and hands
 * the reply to SmsCodeCallback. In the code step, Next posts phone, code and codeToken to
 * VerifyPhoneResultCallback for verification. smsCodeType comes from the intent, defaults to 1 and
 * picks the endpoints of both requests; tapping the countdown label requests a code again, and
 * onDestroy stops any running timer.
 */
package com.dordetro.jue.ui.my

import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Toast
import app.my.message.SmsCodeCallback
import app.my.message.VerifyPhoneResultCallback
import app.base.BaseActivity
import com.app.base.net.RxHttp
import com.dordetro.jue.been.SmsCodeInfo
import com.dordetro.jue.databinding.ActivityVerifyPhoneBinding
import com.rxjava.rxlife.RxLife
import app.util.trimmedText
import app.ui2.onClick as click

class VerifyPhoneActivity : BaseActivity<ActivityVerifyPhoneBinding>() {

    var smsCodeType = 1
    var phone: String = ""
    var verifyCode: String = ""
    var countDownTimer: CountDownTimer? = null
    var codeSent = false // 验证码已发送
    val stepPhone = 1
    val stepCode = 2
    /**
     * Starts at stepPhone; the watcher and the Next button both branch on it, and any value other
     * than the two steps makes both of them do nothing.
     */
    var step = stepPhone
    var codeToken: String = ""

    override fun handleIntent(intent: Intent) {
        smsCodeType = intent.getIntExtra("sms_code_type", 1)
    }

    override fun initView() {
        // The same input field takes the phone number first, then the verification code
        binding.edtPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val content = binding.edtPhone.trimmedText
                when (step) {
                    stepPhone -> {
                        // Next is enabled only at exactly 11 characters, and phone keeps its last
                        // 11-character value. So after typing an 11-digit number and then deleting
                        // one digit, Next is disabled but phone still holds the full number.
                        if (content.length == 11) {
                            binding.btnNextStep.isEnabled = true
                            phone = content
                        } else {
                            binding.btnNextStep.isEnabled = false
                        }
                    }
                    stepCode -> {
                        // The code must likewise be exactly 4 characters: 1234 enables Next, while
                        // 123 or 12345 disables it and leaves verifyCode at its previous value.
                        if (content.length==4) {
                            verifyCode = content
                            binding.btnNextStep.isEnabled = true
                        } else {
                            binding.btnNextStep.isEnabled = false
                        }
                    }
                }
            }
        })
        binding.btnNextStep.click {
            when (step) {
                stepPhone -> {
                    VerifyPhoneActivity.sendSmsCode(this@VerifyPhoneActivity)
                }
                stepCode -> {
                    // codeSent is checked first, then verifyCode, so no verify request goes out
                    // before a code has been requested and entered.
                    if (!codeSent) {
                        Toast.makeText(this@VerifyPhoneActivity, "请先获取验证码！", Toast.LENGTH_SHORT).show()
                        return@click
                    }
                    if (TextUtils.isEmpty(verifyCode)) {
                        Toast.makeText(this@VerifyPhoneActivity, "请输入验证码！", Toast.LENGTH_SHORT).show()
                        return@click
                    }
                    // 验证
                    val observe = when (smsCodeType) {
                        1 -> {
                            RxHttp.postJson("https://api.service.example/sleepUp/home/changePasswd")
                        }
                        else -> {
                            RxHttp.postJson("https://api.service.example/sleepUp/login/checkCodePasswd")
                        }
                    }
                    observe
                        .addParam("mobile", phone)
                        .addParam("code", verifyCode)
                        .addParam("codeToken", codeToken)
                        .applyParser(Any::class.java)
                        .`as`(RxLife.`as`(this@VerifyPhoneActivity))
                        .subscribe(VerifyPhoneResultCallback(this@VerifyPhoneActivity))
                }
            }
        }
        binding.tvCountdownTime.click {
            VerifyPhoneActivity.sendSmsCode(this@VerifyPhoneActivity)
        }
    }

    companion object {
        //获取验证码
        fun sendSmsCode(activity: VerifyPhoneActivity) {
            activity.showLoading(false)
            // Type 1 uses the change-password send-code endpoint and any other type the login
            // send-code endpoint, while the type parameter stays 2 whatever smsCodeType is. The
            // phone sent is whatever the text watcher last stored.
            val observe = when (activity.smsCodeType) {
                1 -> {
                    RxHttp.postJson("https://api.service.example/sleepUp/home/changePasswdSendCode")
                }
                else -> {
                    RxHttp.postJson("https://api.service.example/sleepUp/login/sendCode")
                }
            }
            observe
                .addParam("mobile", activity.phone)
                .addParam("type", 2)
                .applyParser(SmsCodeInfo::class.java)
                .`as`(RxLife.`as`(activity))
                .subscribe(SmsCodeCallback(activity))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling keeps a running timer from firing after the activity is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
