package app.login.callback

import android.os.CountDownTimer
import com.dordetro.jue.ui.account.LoginActivity

/**
 * VerifyCodeTimer 类负责处理验证码的倒计时功能。
 * 当用户请求验证码时，此类用于更新 UI 显示验证码的重新获取倒计时时间，
 * 并在倒计时结束后允许用户再次请求验证码。
 *
 * @param activity 登录活动的引用，用于操作界面元素。
 * @param millisInFuture 倒计时开始到结束的总毫秒数。
 */
class VerifyCodeTimer(
    private val activity: LoginActivity,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) { // 定义倒计时间隔为1秒

    /**
     * 倒计时过程中每秒调用一次，用于更新 UI 显示剩余的秒数。
     *
     * @param millisUntilFinished 距离倒计时结束的毫秒数。
     */
    override fun onTick(millisUntilFinished: Long) {
        // 更新验证码按钮的文本为当前的剩余秒数
        activity.binding.tvVerifyCode.text = "${millisUntilFinished / 1000}s 重新获取"
    }

    /**
     * 倒计时结束时调用，用于恢复验证码按钮的初始状态。
     * 此时用户可以点击按钮重新获取验证码。
     */
    override fun onFinish() {
        // 恢复验证码按钮的初始文本为“重新获取”
        activity.binding.tvVerifyCode.text = "重新获取"
        // 启用验证码按钮，允许用户再次点击获取验证码
        activity.binding.tvVerifyCode.isEnabled = true
    }
}
