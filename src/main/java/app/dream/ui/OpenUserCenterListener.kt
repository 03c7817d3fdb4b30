/*
 * Opens UserCenterActivity for the dream's author, passing userInfoId under the user_info_id
 * extra; the DreamInfo is fixed at construction, so each bound item needs its own listener.
 */
package app.dream.ui

import android.view.View
import com.dordetro.jue.been.DreamInfo
import com.dordetro.jue.ui.my.UserCenterActivity
import org.jetbrains.anko.startActivity

internal class OpenUserCenterListener(
    private val holder: DreamListAdapter.DreamViewHolder,
    private val dreamInfo: DreamInfo,
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.context.startActivity<UserCenterActivity>(
            "user_info_id" to dreamInfo.userInfoId
        )
    }
}
