/*
 * Handles the reply to a feedback submission: on "M0001" it confirms with a toast, sets RESULT_OK
 * and closes; otherwise it shows the server message.
 */
package app.my.message

import android.app.Activity
import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.ui.my.FeedbackActivity

internal class FeedbackSubmitCallback(private val activity: FeedbackActivity) : HttpResultCallback<String>() {
    override fun call(httpResult: HttpResult<String>) {
        // Runs before the code check, so loading ends whatever the outcome.
        activity.dismissLoading()
        if ("M0001" == httpResult.code) {
            // 提交成功
            Toast.makeText(activity, "提交反馈成功！", Toast.LENGTH_SHORT).show()
            // the help page that opened this one closes on RESULT_OK
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            // On failure the screen stays open and no result is set.
            Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
