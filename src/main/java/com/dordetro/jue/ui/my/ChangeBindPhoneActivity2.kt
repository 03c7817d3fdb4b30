/*
 * Lets the user move their account to a new phone number in two requests. Tapping the countdown
 * text asks the server to send a code for the old and new number pair. The next-step button then
 * submits the new number with that code and the stored codeToken. Both handlers check the two
 * phone fields before any request. Each request is tied to the activity lifecycle through RxLife,
 * and its result goes to a callback object.
 */
package com.dordetro.jue.ui.my

import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.Toast

import com.dordetro.health2.R
import app.base.BaseActivity
import app.my.message.ChangePhoneCallback
import app.my.message.SendCodeCallback

import com.app.base.net.RxHttp
import com.dordetro.jue.been.Kang2sLoginGetCodeSms
import com.dordetro.jue.been.LoginInfo
import com.dordetro.jue.databinding.ActivityChangeBindPhone2Binding
import com.rxjava.rxlife.RxLife

import app.util.AppUtils

import app.ui2.onClick

class ChangeBindPhoneActivity2 :
    BaseActivity<ActivityChangeBindPhone2Binding>() {
    /**
     * Nothing in this class starts the timer; onDestroy cancels and clears whatever timer it
     * holds, so it cannot tick after the screen is gone.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Starts as an empty string, so the submit handler refuses to send until this value is
     * replaced.
     */
    var codeToken: String? = ""

    override fun initView() {
        AppUtils.setTranslucentStatusBar(this, binding.flToolbar)

        // Submits the new phone number together with the received verification code
        binding.btnNextStep.onClick {
            if (!AppUtils.checkPhone(binding.edtOldPhone)) return@onClick Unit
            if (!AppUtils.checkPhone(binding.edtNewPhone)) return@onClick Unit
            val code = AppUtils.textOf(binding.edtCode)

            // There are three outcomes: an empty field shows the "not empty" toast, four or more
            // characters pass, and anything shorter shows the "invalid format" toast (e.g. "123"
            // gives false).
            val codeValid = if (TextUtils.isEmpty(code)) {
                val context = binding.edtCode.context
                Toast.makeText(
                    context,
                    context.getString(R.string.text_not_empty, context.getString(R.string.text_verification_code)),
                    Toast.LENGTH_SHORT
                ).show()
                false
            } else if (code.length >= 4) {
                true
            } else {
                val context = binding.edtCode.context
                Toast.makeText(
                    context,
                    context.getString(R.string.text_invalid_format, context.getString(R.string.text_verification_code)),
                    Toast.LENGTH_SHORT
                ).show()
                false
            }

            if (codeValid) {
                // Only an empty string counts as missing here: a null token makes the ?. call
                // yield null rather than true, so the request still goes out.
                if (codeToken?.isEmpty() == true) {
                    Toast.makeText(this@ChangeBindPhoneActivity2, "请先获取验证码", Toast.LENGTH_SHORT)
                        .show()
                    return@onClick Unit
                }
                // The new number is read once and handed to ChangePhoneCallback, which receives
                // the reply parsed as LoginInfo.
                val newPhone = AppUtils.textOf(binding.edtNewPhone)

                showLoading(false)

                RxHttp.postJson("https://www.sleepapp.example/sleepUp/home/changeMobile")
                    .addParam("newMobile", newPhone)
                    .addParam("code", AppUtils.textOf(binding.edtCode))
                    .addParam("codeToken", codeToken)
                    .applyParser(LoginInfo::class.java)
                    .`as`(RxLife.`as`(this@ChangeBindPhoneActivity2))
                    .subscribe(ChangePhoneCallback(this@ChangeBindPhoneActivity2, newPhone))
            }
            Unit
        }

        // Requests a verification code for switching from the old to the new phone number
        binding.tvCountdownTime.onClick {
            if (!AppUtils.checkPhone(binding.edtOldPhone)) return@onClick Unit
            if (!AppUtils.checkPhone(binding.edtNewPhone)) return@onClick Unit

            // Identical old and new numbers are rejected before any request, so no code is sent
            // for a change that changes nothing.
            if (AppUtils.textOf(binding.edtOldPhone) == AppUtils.textOf(binding.edtNewPhone)) {
                Toast.makeText(this@ChangeBindPhoneActivity2, "输入手机号相同！", Toast.LENGTH_SHORT).show()
                return@onClick Unit
            }

            RxHttp.postJson("https://www.sleepapp.example/sleepUp/home/changeMobileSendCode")
                .addParam("oldMobile", AppUtils.textOf(binding.edtOldPhone))
                .addParam("newMobile", AppUtils.textOf(binding.edtNewPhone))
                .applyParser(Kang2sLoginGetCodeSms::class.java)
                .`as`(RxLife.`as`(this@ChangeBindPhoneActivity2))
                .subscribe(SendCodeCallback(this@ChangeBindPhoneActivity2))
            Unit
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
