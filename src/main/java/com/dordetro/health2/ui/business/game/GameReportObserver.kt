/*
 * Turns the server's game report reply into figures for the count view, closing the loading dialog
 * first in every case.
 */
package com.dordetro.health2.ui.business.game

import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.ui.BaseActivity
import com.dordetro.health2.R
import com.dordetro.health2.been.GameResult
import com.dordetro.health2.ui.view.BrainGameCountView

/** The aggregated game report (type 0): shows the week's played days; otherwise the server's message. */
class GameReportObserver(private val activity: BaseActivity) : HttpResultCallback<GameResult>() {
    override fun call(httpResult: HttpResult<GameResult>) {
        activity.dismissLoading()
        // Any code other than "0000" counts as failure; the message is shown and the view keeps
        // what it had.
        if (httpResult.code != "0000") {
            Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT).show()
            return
        }
        // A success with no data changes nothing.
        val report = httpResult.data ?: return
        // Null entries become 0 and a null list becomes empty, so [3, null, 1] is drawn as [3, 0,
        // 1].
        activity.findViewById<BrainGameCountView>(R.id.brain_game_count_view)
            .setData(report.weekDatas?.map { it ?: 0 } ?: emptyList())
    }
}
