/*
 * Handles the code-verification reply. On "M0001" it opens the set-password screen with a
 * SetPasswordInfo built from the saved code token and the entered code, then closes; otherwise it
 * shows the server message.
 */
package app.my.message

import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.ui.my.SetPasswordActivity
import com.dordetro.jue.ui.my.VerifyPhoneActivity
import org.jetbrains.anko.internals.AnkoInternals

internal class VerifyPhoneResultCallback(private val activity: VerifyPhoneActivity) : HttpResultCallback<Any>() {
    override fun call(response: HttpResult<Any>) {
        activity.dismissLoading()
        if ("M0001" == response.code) {
            activity.apply {
                // An smsCodeType of 1 sends type 2 without a phone; any other value sends type 3
                // and includes the phone.
                if (smsCodeType == 1) {
                    // The SetPasswordInfo travels as the "set_password_info" extra of the launched
                    // activity.
                    AnkoInternals.internalStartActivity(
                        activity, SetPasswordActivity::class.java, arrayOf(
                            "set_password_info" to SetPasswordInfo(
                                2,
                                smsCodeToken = codeToken, smsCode = verifyCode
                            )
                        )
                    )
                } else {
                    AnkoInternals.internalStartActivity(
                        activity, SetPasswordActivity::class.java, arrayOf(
                            "set_password_info" to SetPasswordInfo(
                                3,
                                phone = phone, smsCodeToken = codeToken, smsCode = verifyCode
                            )
                        )
                    )
                }
                // Finishing here removes the verify screen, so going back from the set-password
                // screen skips it.
                finish()
            }
        }else{
            Toast.makeText(activity, response.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
