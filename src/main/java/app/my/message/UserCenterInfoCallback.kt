/*
 * Applies the user-center profile reply. On "M0001" it points the post fragment at the viewed user
 * and fills in the avatar, name, day count and two tab counters; otherwise it shows the server
 * message.
 */
package app.my.message

import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.UserInfo
import com.dordetro.jue.ui.my.UserCenterActivity
import app.util.AppUtils

internal class UserCenterInfoCallback(private val activity: UserCenterActivity) : HttpResultCallback<UserInfo>() {
    override fun call(response: HttpResult<UserInfo>) {
        activity.dismissLoading()
        if ("M0001" == response.code) {
            activity.myPostFragment.apply {
                // The labelled this reads the activity's id, because a bare userInfoId inside
                // apply refers to the fragment's.
                val userInfoId = this@UserCenterInfoCallback.activity.userInfoId
                // The fragment's posts reload only when the viewed user changes, so repeated
                // replies for the same id leave the list alone.
                if (this.userInfoId != userInfoId) {
                    this.userInfoId = userInfoId
                    loadPosts(false)
                }
            }
            val userInfo = response.data
            // A success reply with null data leaves the header and counters unchanged.
            if (userInfo != null) {
                activity.binding.apply {
                    // The avatar loads at 64 dp, converted to pixels.
                    AppUtils.loadImage(
                        ivAvatar, userInfo.headUrl,
                        AppUtils.dp(64.0f).toInt()
                    )
                    tvDays.text = "${userInfo.registerTime}个日夜"
                    tvUserName.text = userInfo.nickname
                }
                // Tab 1 shows the article count and tab 2 shows the focus count.
                activity.tab1Binding.tvNumber.text = userInfo.articleCount.toString()
                activity.tab2Binding.tvNumber.text = userInfo.focusCount.toString()
            }
        } else {
            Toast.makeText(activity, response.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
