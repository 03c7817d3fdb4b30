/*
 * Sets the social share SDK's platform keys once, when the object is first used, and then offers
 * two ways to share: a web link with a thumbnail, or a bitmap with a subject and text. Each share
 * method builds a ShareAction for the current Activity and hands it to a ShareDialog. That dialog
 * gets a SharePlatformListener holding the action, the caller's source tag and the dialog itself.
 * shareListener is a shared callback that logs each share stage and shows toasts. onActivityResult
 * and release pass an activity's results and teardown on to the SDK.
 */
package app.session

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.umeng.socialize.UMShareAPI
import android.widget.Toast
import app.chat.sendbar.ShareDialog
import app.ui.res.AppContext
import app.util.LogUtils
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

object ShareHelper {
    private val TAG = "f"
    /**
     * An object's init block runs once, on first access. Both share methods live on this object,
     * so the platform keys are set before any ShareAction is built.
     */
    init {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET")
        PlatformConfig.setWXFileProvider("com.dordetro.health.fileprovider")
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET","http://sns.whalecloud.com")
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
        PlatformConfig.setQQFileProvider("com.dordetro.health.fileprovider")

    }

    /**
     * Every stage is logged under TAG. Cancel, success and failure also show a short toast on the
     * activity that AppContext reports as current, and the toast is skipped when that is null.
     */
    val shareListener: UMShareListener = object : UMShareListener {
        override fun onCancel(share_media: SHARE_MEDIA?) {
            LogUtils.debugWithTag(TAG, "取消分享：$share_media")
            AppContext.instance.currentActivity()?.run {
                Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show()
            }

        }

        override fun onResult(shareMedia: SHARE_MEDIA) {
            LogUtils.debugWithTag(TAG, "分享成功：$shareMedia")
            // WeChat platforms get no success toast
            if (shareMedia != SHARE_MEDIA.WEIXIN && shareMedia != SHARE_MEDIA.WEIXIN_CIRCLE)
                AppContext.instance.currentActivity()?.run {
                    Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show()
                }
        }

        override fun onStart(share_media: SHARE_MEDIA?) {
            LogUtils.debugWithTag(TAG, "开始分享：$share_media")
        }

        override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
            LogUtils.errorWithTagAndThrowable(TAG, "分享失败：$share_media", throwable)
            AppContext.instance.currentActivity()?.run {
                Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show()
            }

        }
    }

    /**
     * The link, title and description form a UMWeb whose thumbnail is built from imageUrl.
     * uiContext must be an Activity, or the cast throws ClassCastException. The user picks the
     * platform in the dialog, not in this method.
     */
    fun share(uiContext: Context, title: String?, desc: String?, imageUrl: String?, linkUrl: String?, source: String) {
        val web = UMWeb(linkUrl, title, desc, UMImage(uiContext, imageUrl))
        ShareAction(uiContext as Activity)
                .withMedia(web)
                .let {
                    val dialog =
                            ShareDialog(uiContext)
                                    .apply {
                                        // Inside apply, this is the dialog; it comes from let and
                                        // is the prepared ShareAction. Both go to the listener
                                        // with the source tag.
                                        shareListener =
                                                SharePlatformListener(uiContext, it, source, this)
                                    }
                    dialog
                }.show()

    }

    /**
     * Shares a picture (a screenshot) with a title and a text through the same sheet; uiContext
     * must be an Activity.
     */
    fun share(uiContext: Context, source: String, title: String?, desc: String?, bitmap: Bitmap?) {
        ShareAction(uiContext as Activity)
                .withMedia(UMImage(uiContext, bitmap))
                .withSubject(title)
                .withText(desc)
                .let {
                    // The wiring matches the link variant: let returns the configured dialog,
                    // which is then shown.
                    ShareDialog(uiContext).apply {
                        shareListener = SharePlatformListener(uiContext, it, source, this)
                    }
                }.show()
    }

    /** Hands a result meant for the share SDK to it. */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
    }

    /** Lets the share SDK drop what it holds for the activity. */
    fun release(activity: Activity) {
        UMShareAPI.get(activity).release()
    }

}
