/*
 * Broadcast receiver that, on any intent it gets, logs and reloads the given DreamListFragment2
 * from page 1 through loadPage with its default argument.
 */
package app.dream.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.LogUtils

class DreamPostReceiver(private val fragment: DreamListFragment2):BroadcastReceiver(){
    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtils.debug("updateDreamListReceiver")
        // 刷新列表
        fragment.loadPage()
    }

}
