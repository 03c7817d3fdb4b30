/*
 * Handles the reply to an SMS code request on the phone rebinding screen. On failure, the
 * countdown label is enabled again for a retry and the server message is shown as a toast. On
 * success, the returned code token is kept on the activity and a fresh 60 second countdown starts
 * on the same label.
 */
package app.my.message

import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.Kang2sLoginGetCodeSms
import com.dordetro.jue.ui.my.ChangeBindPhoneActivity2

class SendCodeCallback(
    private val activity: ChangeBindPhoneActivity2
) : HttpResultCallback<Kang2sLoginGetCodeSms>() {

    override fun call(httpResult: HttpResult<Kang2sLoginGetCodeSms>) {
        if (httpResult.code != "M0001") {
            activity.binding.tvCountdownTime.apply {
                text = "重新获取"
                isEnabled = true
            }

            // 提示用户，验证码获取失败
            val toast = Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT)
            toast.show()
        } else {
            activity.codeToken = httpResult.data.codeToken

            // 验证码发送成功，开始倒计时
            activity.countDownTimer?.cancel()
            activity.countDownTimer = null

            activity.binding.tvCountdownTime.apply {
                isEnabled = false
                text = "60s 重新获取"
            }

            // 60 * 1000L gives 60000 ms, which matches the 60s text set just above.
            activity.countDownTimer = BindPhoneCountdownTimer(activity, 60 * 1000L).apply {
                start()
            }
        }
    }
}
