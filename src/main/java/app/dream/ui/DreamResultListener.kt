/*
 * Handles a launched screen's result by passing any returned CommentInfo to the detail activity's
 * adapter through updateItem.
 */
package app.dream.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.dordetro.jue.been.CommentInfo
import com.dordetro.jue.ui.dream.DreamDetailActivity

/**
 * 处理返回结果中的评论
 */
class DreamResultListener(private val activity: DreamDetailActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Any other result code, a missing intent or a missing "comment_info" extra leaves the
        // list untouched.
        if (result.resultCode == Activity.RESULT_OK) {
            val commentInfo = result.data?.getParcelableExtra<CommentInfo>(
                "comment_info"
            )
            if (commentInfo != null) {
                activity.adapter.updateItem(commentInfo)
            }
        }
    }
}
