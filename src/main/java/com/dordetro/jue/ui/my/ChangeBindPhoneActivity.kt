/*
 * Lets the user move the account to a new mobile number in two steps: one tap requests an SMS code
 * for the old and new numbers, and another submits the new number with the code and codeToken.
 * Both requests are posted as JSON, bound to this activity's lifecycle through RxLife, and handled
 * by SendCodeCallback and ChangeMobileCallback, which receive this activity. Submission is refused
 * while codeToken is still empty, and onDestroy cancels any timer held in countDownTimer.
 */
package com.dordetro.jue.ui.my

import android.os.CountDownTimer
import app.base.BaseActivity
import app.main.core.ui.my.ChangeMobileCallback
import app.main.core.ui.my.SendCodeCallback
import com.app.base.net.RxHttp
import com.dordetro.health2.R
import com.dordetro.jue.been.LoginGetCodeSms
import com.dordetro.jue.been.LoginInfo
import com.dordetro.jue.databinding.ActivityChangeBindPhoneBinding
import com.rxjava.rxlife.RxLife
import common.util.DimensionUtils
import app.ui2.onClick
import org.jetbrains.anko.toast

class ChangeBindPhoneActivity : BaseActivity<ActivityChangeBindPhoneBinding>() {
    /**
     * Cancelled and cleared in onDestroy so that a running countdown does not outlive the
     * activity.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Starts empty; the submit handler refuses to send while it is empty and asks the user to
     * request a code first.
     */
    var codeToken: String = ""

    override fun initView() {
        DimensionUtils.setupToolbar(this, binding.flToolbar)
        //下一步
        binding.btnNextStep.onClick {
            // If either phone field is empty, the tap does nothing and shows no message.
            if (DimensionUtils.hasText(binding.edtOldPhone) && DimensionUtils.hasText(binding.edtNewPhone)) {
                val strCode : String = DimensionUtils.inputText(binding.edtCode)
                if (strCode.isEmpty()) {
                    toast(
                        getString(
                            R.string.text_not_empty,
                            getString(R.string.text_verification_code)
                        )
                    )
                    return@onClick
                }
                // Codes shorter than 4 characters are rejected locally: "123" shows the
                // invalid-format message, while "1234" passes on to the token check.
                if (strCode.length < 4) {
                    toast(
                        getString(
                            R.string.text_invalid_format,
                            getString(R.string.text_verification_code)
                        )
                    )
                    return@onClick
                }
                if (codeToken.isEmpty()) {
                    toast("请先获取验证码")
                    return@onClick
                }
                val strNewMobile : String = DimensionUtils.inputText(binding.edtNewPhone)
                // The loading state is shown before the request; ChangeMobileCallback receives the
                // new number along with this activity.
                showLoading(false)
                RxHttp.postJson("https://www.service.example/sleepUp/home/changeMobile")
                    .addParam("newMobile", strNewMobile)
                    .addParam("code", DimensionUtils.inputText(binding.edtCode))
                    .addParam("codeToken", codeToken)
                    .applyParser(LoginInfo::class.java)
                    .`as`(RxLife.`as`(this@ChangeBindPhoneActivity))
                    .subscribe(ChangeMobileCallback(this@ChangeBindPhoneActivity, strNewMobile))
            }
        }
        //获取验证码/重新获取验证码
        binding.tvCountdownTime.onClick{
            if (DimensionUtils.hasText(binding.edtOldPhone) && DimensionUtils.hasText(binding.edtNewPhone)) {
                val strOldMobile : String = DimensionUtils.inputText(binding.edtOldPhone)
                val strNewMobile  : String = DimensionUtils.inputText(binding.edtNewPhone)
                // Identical old and new numbers are refused before any request, so no code is
                // sent.
                if (strOldMobile == strNewMobile) {
                    toast("输入手机号相同！")
                } else {
                    RxHttp.postJson("https://www.service.example/sleepUp/home/changeMobileSendCode")
                        .addParam("oldMobile", DimensionUtils.inputText(binding.edtOldPhone))
                        .addParam("newMobile", DimensionUtils.inputText(binding.edtNewPhone))
                        .applyParser(LoginGetCodeSms::class.java)
                        .`as`(RxLife.`as`(this@ChangeBindPhoneActivity))
                        .subscribe(SendCodeCallback(this@ChangeBindPhoneActivity))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy(); a null timer is skipped by the safe call.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
