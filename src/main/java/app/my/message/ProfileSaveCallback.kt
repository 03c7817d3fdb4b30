/*
 * Handles the reply to a profile save. It always hides the activity's loading state first. When
 * the code is M0001 it copies nickname, sex and birthday from the activity and the head image URL
 * from the reply into UserSession.userInfo, stores that object as JSON in preferences, shows a
 * toast and finishes. Any other code shows the server message and leaves the activity open.
 */
package app.my.message

import android.widget.Toast
import app.session.UserSession
import app.util.JsonUtils
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.UserSaveResp
import com.dordetro.jue.ui.my.ProfileActivity
import app.util.AppUtils

class ProfileSaveCallback(private val activity: ProfileActivity) : HttpResultCallback<UserSaveResp>() {
    override fun call(httpResult: HttpResult<UserSaveResp>) {
        activity.dismissLoading()
        if (httpResult.code == "M0001") {

            UserSession.userInfo.nickname = activity.nickname
            UserSession.userInfo.sex = activity.sex
            UserSession.userInfo.birthday = activity.birthday
            // The avatar URL comes from the response, not from the activity.
            UserSession.userInfo.headUrl = httpResult.data.headImageUrl

            // Serialized after the four fields are set, so the stored JSON matches the updated
            // session.
            AppUtils.putPreference("sp_key_user_info", JsonUtils.toJson(UserSession.userInfo))

            val toast = Toast.makeText(activity, "修改成功！", Toast.LENGTH_SHORT)
            toast.show()

            activity.finish()
        } else {
            val context = activity
            val msg = httpResult.msg
            val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
            toast.show()
        }
    }
}
