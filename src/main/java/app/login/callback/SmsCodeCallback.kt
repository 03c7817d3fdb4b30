/*
 * Handles the SMS code reply for LoginActivity after hiding the loading indicator. On code M0001
 * it keeps the returned codeToken and restarts a 60-second VerifyCodeTimer while the button stays
 * disabled. On any other code it re-enables the button with retry text and toasts result.msg.
 */
package app.login.callback

import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.SmsCodeInfo
import com.dordetro.jue.databinding.ActivityLoginBinding
import com.dordetro.jue.ui.account.LoginActivity

/**
 * 获取短信验证码回调类。
 * 负责处理验证码发送后的返回结果，并管理验证码的重新获取倒计时。
 */
class SmsCodeCallback(private val activity: LoginActivity) : HttpResultCallback<SmsCodeInfo>() {

    /**
     * 处理验证码发送后的回调结果。
     * @param result 包含验证码发送结果的信息对象。
     */
    override fun call(result: HttpResult<SmsCodeInfo>) {
        // 关闭活动中的加载动画或进度条
        activity.dismissLoading()
        // 判断验证码发送结果
        if ("M0001" == result.code) {
            // 保存验证码令牌
            activity.codeToken = result.data.codeToken
            // 取消上一个可能存在的倒计时
            activity.countDownTimer?.cancel()
            // Cancelling and clearing the old timer first keeps two timers from rewriting the
            // button label at once.
            activity.countDownTimer = null
            // 更新UI，显示倒计时
            (activity.binding as ActivityLoginBinding).tvVerifyCode.text = "60s 重新获取"
            (activity.binding as ActivityLoginBinding).tvVerifyCode.isEnabled = false
            // 开始新的倒计时
            activity.countDownTimer = VerifyCodeTimer(activity, 60000)
            // The timer ticks every 1000 ms over 60000 ms and rewrites the label with the
            // remaining whole seconds. onFinish then re-enables the button.
            activity.countDownTimer?.start()
        } else {
            // 恢复验证码按钮状态，以便重新发送
            activity.binding.tvVerifyCode.text = "重新获取"
            activity.binding.tvVerifyCode.isEnabled = true
            // 显示发送失败的提示信息
            LoginActivity.showToast(activity, result.msg)
        }
    }

}
