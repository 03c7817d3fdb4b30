/*
 * Handles the user's choice in ShareDialog by sending the prepared ShareAction to the matching
 * Umeng share platform. It first checks that the needed client app is installed.
 * ShareHelper.shareListener receives the share result, and the dialog is closed whatever was
 * chosen.
 */
package app.session

import android.app.Activity
import android.content.Context
import android.widget.Toast
import app.chat.sendbar.ShareDialog
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * context must be an Activity, because every branch casts it for UMShareAPI.isInstall and would
 * throw ClassCastException otherwise.
 */
class SharePlatformListener(val context: Context, val shareAction: ShareAction,
                            val shareText: String, val dialog: ShareDialog) : ShareDialog.OnShareSelectedListener {
    /**
     * which maps 1 to WEIXIN, 2 to WEIXIN_CIRCLE, 3 to QQ, 4 to QZONE and 5 to SINA; any other
     * value shares nothing.
     */
    override fun onShareSelected(which: Int) {
        when (which) {
            1 -> {
                val isInsWechat = UMShareAPI.get(context).isInstall(context as Activity, SHARE_MEDIA.WEIXIN)
                if (isInsWechat) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(ShareHelper.shareListener).share()
                } else {
                    // When the client is missing, only a short toast is shown and nothing is
                    // shared.
                    Toast.makeText(context, "当前设备未安装微信客户端！", Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                // WEIXIN_CIRCLE goes through the same client, so the install check uses WEIXIN.
                val isWechat = UMShareAPI.get(context).isInstall(context as Activity, SHARE_MEDIA.WEIXIN)
                if (isWechat) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(ShareHelper.shareListener).share()
                } else {
                    Toast.makeText(context, "当前设备未安装微信客户端！", Toast.LENGTH_SHORT).show()
                }
            }
            3 -> {
                val isQQ = UMShareAPI.get(context).isInstall(context as Activity, SHARE_MEDIA.QQ)
                if (isQQ) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ).setCallback(ShareHelper.shareListener).share()
                } else {
                    Toast.makeText(context, "当前设备未安装QQ客户端!", Toast.LENGTH_SHORT).show()
                }
            }
            4 -> {
                // QZONE is likewise gated on the QQ client being installed.
                val isQQ = UMShareAPI.get(context).isInstall(context as Activity, SHARE_MEDIA.QQ)
                if (isQQ) {
                    shareAction.setPlatform(SHARE_MEDIA.QZONE).setCallback(ShareHelper.shareListener).share()
                } else {
                    Toast.makeText(context, "当前设备未安装QQ客户端!", Toast.LENGTH_SHORT).show()
                }
            }
            5 -> {
                val isSinaInstall = UMShareAPI.get(context).isInstall(context as Activity, SHARE_MEDIA.SINA)
                if (isSinaInstall) {
                    shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(ShareHelper.shareListener).share()
                } else {
                    Toast.makeText(context, "当前设备未安装新浪微博客户端！", Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Runs after every branch, including unknown values and missing clients.
        dialog.dismiss()

    }
}
