/*
 * Click handler that reloads the blacklist through the activity. It passes false, where the
 * load-more listener passes true.
 */
package app.my.message

import android.view.View
import com.dordetro.jue.ui.my.BlacklistActivity

class BlacklistModeClickListener(
    private val activity: BlacklistActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        // 加载黑名单数据
        activity.loadBlacklist(false)
    }
}
