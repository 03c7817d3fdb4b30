/*
 * Handles the send-code reply on the verify-phone screen. On "M0001" it saves the code token,
 * turns the phone-entry layout into a code-entry layout, moves to the code step and starts a fresh
 * 60-second resend countdown; otherwise it shows the server message.
 */
package app.my.message

import android.view.View
import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.SmsCodeInfo
import com.dordetro.jue.ui.my.VerifyPhoneActivity

internal class SmsCodeCallback(private val activity: VerifyPhoneActivity) : HttpResultCallback<SmsCodeInfo>() {
    override fun call(response: HttpResult<SmsCodeInfo>) {
        activity.dismissLoading()
        if ("M0001" == response.code) {
            // Kept on the activity because VerifyPhoneResultCallback later passes it to the
            // set-password screen as smsCodeToken.
            activity.codeToken = response.data.codeToken
            activity.codeSent = true
            // 验证码发送成功
            activity.binding.apply {
                tvTitle.text = "输入验证码"
                btnNextStep.text = "确定"
                edtPhone.apply {
                    hint = "请输入验证码"
                    // Clears the typed phone so the same field can take the code.
                    text = null
                }
                tvAreaCode.visibility = View.GONE
            }
            activity.step = activity.stepCode
            // Overrides the "确定" label set just above, so the button ends up reading "下一步".
            activity.binding.btnNextStep.text = "下一步"
            // A running timer is cancelled first so two countdowns never write the same label.
            activity.countDownTimer?.cancel()
            activity.countDownTimer = null
            activity.binding.tvCountdownTime.apply {
                text = "60s 重新获取"
                isEnabled = false
                visibility = View.VISIBLE
            }
            // 60000 ms with one-second ticks, which matches the "60s" text set just above.
            activity.countDownTimer = VerifyPhoneCountdownTimer(activity, 60000)
                .start()
        }else{
            Toast.makeText(activity, response.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
