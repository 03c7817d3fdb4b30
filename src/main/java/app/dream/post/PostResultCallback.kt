package app.dream.post

import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.widget.Toast
import app.chat.sendbar.CommonDialog
import app.util.AppUtils
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.PostResp
import com.dordetro.jue.ui.post.PostDreamActivity

/**
 * The answer to posting a dream. On success the lists that show dreams hear of it by the
 * ACTION_POST_DREAM broadcast and the screen closes; 4013 marks the forbidden words red in the text.
 */
internal class PostResultCallback(
    private val activity: PostDreamActivity,
) : HttpResultCallback<PostResp>() {

    override fun call(httpResult: HttpResult<PostResp>) {
        activity.dismissLoading()
        when (httpResult.code) {
            "M0001" -> {
                AppUtils.sendBroadcast(activity, Intent("com.dordetro.jue.action.ACTION_POST_DREAM"))
                Toast.makeText(activity, "发布成功", Toast.LENGTH_SHORT).show()
                activity.finish()
            }
            "4013" -> {
                val text = SpannableString(activity.binding.edtDream.text.toString())
                AppUtils.highlightKeywords(text, httpResult.data?.badWord ?: emptyList(), Color.RED)
                activity.binding.edtDream.setText(text)
                CommonDialog(activity, "含违禁词", null, "我知道了", DismissDialogLambda).show()
            }
            else -> Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
