package app.module.health.ui.business.game

import android.content.Intent
import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.ui.BaseActivity
import com.dordetro.health2.been.GameResult
import com.dordetro.health2.ui.business.game.GameResultActivity

/**
 * The report of a finished game ([type] 1 memory, 2 reaction, 3 focus): with the game's type and
 * score added it opens the result screen in place of the game; otherwise the server's message.
 */
class GameReportConsumer(private val activity: BaseActivity, private val type: Int, private val score: Int) :
    HttpResultCallback<GameResult>() {
    override fun call(httpResult: HttpResult<GameResult>) {
        activity.dismissLoading()
        val result = httpResult.data
        if (httpResult.code != "0000" || result == null) {
            Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT).show()
            return
        }
        result.type = type
        result.score = score
        activity.startActivity(Intent(activity, GameResultActivity::class.java).putExtra("game_result", result))
        activity.finish()
    }
}
