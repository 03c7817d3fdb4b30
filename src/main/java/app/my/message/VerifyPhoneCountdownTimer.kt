/*
 * Counts down the resend delay on the verify-phone screen, relabelling its countdown text every
 * second and re-enabling it when time runs out.
 */
package app.my.message

import android.os.CountDownTimer
import com.dordetro.jue.ui.my.VerifyPhoneActivity

internal class VerifyPhoneCountdownTimer(
    private val activity: VerifyPhoneActivity,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        activity.binding.tvCountdownTime.apply {
            // Whole seconds only: 42900 ms left shows "42s".
            text = "${millisUntilFinished / 1000}s 重新获取"
        }
    }

    override fun onFinish() {
        activity.binding.tvCountdownTime.apply {
            text = "重新获取"
            // This is the only place the label is enabled again.
            isEnabled = true
        }
    }
}
