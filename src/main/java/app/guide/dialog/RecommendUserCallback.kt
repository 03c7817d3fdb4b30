/*
 * Replaces the activity adapter's user list with the response after dismissing the loading
 * indicator, or toasts the server message when the code is not M0001.
 */
package app.guide.dialog

import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.RecommendUserInfo
import com.dordetro.jue.ui.guide.RecommendUserActivity

class RecommendUserCallback(
    private val activity: RecommendUserActivity
) : HttpResultCallback<List<RecommendUserInfo>>() {

    override fun call(result: HttpResult<List<RecommendUserInfo>>) {
        activity.dismissLoading()
        if (result.code == "M0001") {
            val adapter = activity.adapter
            @Suppress("UNCHECKED_CAST")
            val list = result.data as List<RecommendUserInfo>
            // Unlike the planet callback, an empty response clears the list, so no users stay on
            // screen.
            adapter.userList.clear()
            adapter.userList.addAll(list)
            adapter.notifyDataSetChanged()
        } else {
            val message = result.msg
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }
}
