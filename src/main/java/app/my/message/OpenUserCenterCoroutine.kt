/*
 * Click handler for a blacklist row. It starts UserCenterActivity from the adapter's context and
 * passes the entry's userInfoId under the user_info_id extra.
 */
package app.my.message

import android.view.View
import com.dordetro.jue.been.BlacklistInfo
import com.dordetro.jue.ui.my.UserCenterActivity
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.internals.AnkoInternals

class OpenUserCenterCoroutine(
    private val adapter: BlacklistAdapter,
    private val info: BlacklistInfo
) {

    suspend fun invoke(scope: CoroutineScope, view: View) {
        // 打开用户中心页面
        AnkoInternals.internalStartActivity(
            adapter.context,
            UserCenterActivity::class.java,
            arrayOf("user_info_id" to info.userInfoId)
        )
    }
}
