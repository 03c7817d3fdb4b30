/*
 * After dismissing the loading indicator, code M0001 opens RecommendPlanetActivity with no extras
 * and finishes this activity so back does not return to it; any other code toasts the server
 * message.
 */
package app.guide.dialog

import android.widget.Toast
import org.jetbrains.anko.internals.AnkoInternals
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.ui.guide.RecommendPlanetActivity
import com.dordetro.jue.ui.guide.RecommendUserActivity

class RecommendUserSuccessCallback(
    private val activity: RecommendUserActivity
) : HttpResultCallback<Any>() {

    override fun call(result: HttpResult<Any>) {
        activity.dismissLoading()
        if (result.code == "M0001") {
            AnkoInternals.internalStartActivity(activity, RecommendPlanetActivity::class.java, arrayOf())
            activity.finish()
        } else {
            val message = result.msg
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }
}
