/*
 * Click listener that starts UserCenterActivity from the comment adapter's context, passing the
 * comment's userInfoId as the "user_info_id" extra.
 */
package app.dream.ui

import android.view.View
import com.dordetro.jue.been.CommentInfo
import com.dordetro.jue.ui.my.UserCenterActivity
import org.jetbrains.anko.startActivity

class CommentUserClickListener(private val commentAdapter: CommentAdapter2, private val commentInfo: CommentInfo) : View.OnClickListener {

    override fun onClick(v: View?) {
        commentAdapter.context.startActivity<UserCenterActivity>("user_info_id" to commentInfo.userInfoId)
    }
}
