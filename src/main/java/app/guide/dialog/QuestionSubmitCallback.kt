/*
 * Handles the reply to a question submit: the loading indicator is dismissed first in every case,
 * then code M0001 opens an AppraisalReportDialog, and any other code shows the server message in a
 * short toast.
 */
package app.guide.dialog

import android.widget.Toast
import app.session.UserSession
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.AppraisalReportInfo
import com.dordetro.jue.ui.guide.QuestionActivity

class QuestionSubmitCallback(
    private val activity: QuestionActivity,
    private val name: String,
    private val description: String
) : HttpResultCallback<Any>() {

    override fun call(result: HttpResult<Any>) {
        activity.dismissLoading()
        if (result.code == "M0001") {
            val firstLetter = activity.firstCharacters
            // The !! throws if the logged-in user has no head URL.
            val headUrl = UserSession.userInfo.headUrl!!
            val hint = AppraisalReportInfo(name, firstLetter, description, headUrl)
            val recommendUser = activity.recommendUser
            AppraisalReportDialog(activity, hint, true, recommendUser).show()
        } else {
            val message = result.msg
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }
}
