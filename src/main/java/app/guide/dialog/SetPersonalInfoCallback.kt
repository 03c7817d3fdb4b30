/*
 * After dismissing the loading indicator, code M0001 opens QuestionActivity and finishes this one;
 * any other code toasts the server message.
 */
package app.guide.dialog

import android.widget.Toast
import org.jetbrains.anko.internals.AnkoInternals
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.ui.guide.QuestionActivity
import com.dordetro.jue.ui.guide.SetPersonalInfoActivity

class SetPersonalInfoCallback(
    private val activity: SetPersonalInfoActivity
) : HttpResultCallback<Any>() {

    override fun call(result: HttpResult<Any>) {
        activity.dismissLoading()
        if (result.code == "M0001") {
            // The is_recommend_user flag is passed on from this activity's own intent, defaulting
            // to false when absent.
            AnkoInternals.internalStartActivity(activity, QuestionActivity::class.java, arrayOf("is_recommend_user" to activity.intent.getBooleanExtra("is_recommend_user", false)))
            activity.finish()
        } else {
            val message = result.msg
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }
}
