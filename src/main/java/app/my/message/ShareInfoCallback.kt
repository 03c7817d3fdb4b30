/*
 * Handles the reply to a share-info request from the settings screen. After the loading dialog is
 * dismissed, an M0001 reply passes the returned title, text, picture URL and link to ShareHelper
 * with the source tag app. Any other code shows the server message as a toast.
 */
package app.my.message

import android.widget.Toast
import app.session.ShareHelper
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.ShareInfo
import com.dordetro.jue.ui.my.SettingActivity

class ShareInfoCallback(
    private val activity: SettingActivity
) : HttpResultCallback<ShareInfo>() {

    override fun call(httpResult: HttpResult<ShareInfo>) {
        // 关闭分享等待框
        activity.dismissLoading()

        if (httpResult.code == "M0001") {
            val data = httpResult.data

            // 分享
            ShareHelper.share(
                activity,
                data.shareTitle,
                data.shareText,
                data.sharePicUrl,
                data.shareUrl,
                "app"
            )
        } else {
            // 获取分享信息失败
            val toast = Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT)
            toast.show()
        }
    }
}
