/*
 * Shows the outcome of a finished game that arrives as a Parcelable under the "game_result" extra,
 * then lets the user replay it or move on. handleIntent stores that GameResult, and every later
 * step reads it with !!, so it must be present before the view and resume callbacks run. initView
 * wires the two buttons, and each one starts another game activity with the same game_id and then
 * finishes this screen. initData broadcasts a home-update action. onResume fills the per-type
 * texts, the score history chart and a description with the score and percentage highlighted.
 */
package com.dordetro.health2.ui.business.game

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.base.ui.BaseActivity
import app.util.AppUtils
import app.ui2.onClick
import com.app.base.been.ChartLinePoint
import com.app.base.ui.view.Toolbar
import com.app.base.ui.view.chart.LineChartView
import com.dordetro.health2.R
import com.dordetro.health2.been.GameResult
import org.jetbrains.anko.startActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// 结果界面
class GameResultActivity : BaseActivity() {

    /**
     * Holds the single GameResult that the whole screen reads; nothing else assigns it after
     * handleIntent.
     */
    var gameResult: GameResult? = null

    override fun handleIntent(intent: Intent) {
        // getParcelableExtra returns null when the extra is missing, and in that case the activity
        // is closed instead of shown.
        gameResult = intent.getParcelableExtra("game_result")
        if (gameResult == null) {
            finish()
        }
    }

    override fun getLayoutId() = R.layout.activity_game_result

    override fun initView() {
        AppUtils.setTranslucentStatusBar(this, findViewById<FrameLayout>(R.id.fl_toolbar))

        // Replays the same kind of game: type 2 opens the reaction game, 1 the memory game and 3
        // the focus game, all with the same game_id. Any other type starts nothing, but the screen
        // still finishes.
        findViewById<ImageView>(R.id.iv_game_again).onClick {
            when (gameResult!!.type) {
                2 -> {
                    startActivity<ReactionGameActivity>(
                        "game_id" to gameResult!!.gameId
                    )
                }
                1 -> {
                    startActivity<MemoryGameActivity>(
                        "game_id" to gameResult!!.gameId
                    )
                }
                3 -> {
                    startActivity<FocusGameActivity>(
                        "game_id" to gameResult!!.gameId
                    )
                }
            }
            finish()
        }
        findViewById<Button>(R.id.btn_next).onClick {
            // Without a finishType list the button does nothing and the screen stays open.
            if (gameResult!!.finishType == null) {
                return@onClick
            }
            // Three entries lead to the report instead of another game; only the count is checked,
            // not which type codes are present.
            if (gameResult!!.finishType!!.size == 3) {
                startActivity<GameReportActivity>(
                    "game_id" to gameResult!!.gameId
                )
                finish()
                return@onClick
            }
            // Picks the next game by checking whether one other type code, held as a string, is in
            // finishType. For example, type 1 with finishType ["1","2"] contains "2" and so goes
            // to the focus game; with ["1"] it goes to the reaction game.
            when (gameResult!!.type) {
                2 -> {
                    if (gameResult!!.finishType!!.contains(1.toString())) {
                        startActivity<FocusGameActivity>(
                            "game_id" to gameResult!!.gameId
                        )
                    } else {
                        startActivity<MemoryGameActivity>(
                            "game_id" to gameResult!!.gameId
                        )
                    }
                }
                1 -> {
                    if (gameResult!!.finishType!!.contains(2.toString())) {
                        startActivity<FocusGameActivity>(
                            "game_id" to gameResult!!.gameId
                        )
                    } else {
                        startActivity<ReactionGameActivity>(
                            "game_id" to gameResult!!.gameId
                        )
                    }
                }
                3 -> {
                    if (gameResult!!.finishType!!.contains(1.toString())) {
                        startActivity<ReactionGameActivity>(
                            "game_id" to gameResult!!.gameId
                        )
                    } else {
                        startActivity<MemoryGameActivity>(
                            "game_id" to gameResult!!.gameId
                        )
                    }
                }
            }
            finish()
        }
    }

    /**
     * Sends a fixed action string so a home screen listening for it can refresh after a game
     * result.
     */
    override fun initData() {
        AppUtils.sendBroadcast(this, Intent("com.dordetro.health.action.ACTION_UPDATE_HOME"))
    }

    override fun onResume() {
        super.onResume()

        // Uses the same three-entry test as btn_next, so the button label reads as a report link
        // exactly when the click opens GameReportActivity.
        if (gameResult!!.finishType != null && gameResult!!.finishType!!.size == 3) {
            findViewById<Button>(R.id.btn_next).setText(R.string.game_view_report)
        }
        // Sets the toolbar title, a drawable in the top slot of each of the three help texts, and
        // the help strings for the game type. An unmatched type leaves the layout's defaults.
        when (gameResult!!.type) {
            2 -> {
                findViewById<Toolbar>(R.id.toolbar).setTitle(R.string.game_reaction_title)
                findViewById<TextView>(R.id.tv_game_help1).setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(this, R.drawable.ic_game_reaction_help1),
                    null,
                    null
                )
                findViewById<TextView>(R.id.tv_game_help2).setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(this, R.drawable.ic_game_reaction_help2),
                    null,
                    null
                )
                findViewById<TextView>(R.id.tv_game_help3).setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(this, R.drawable.ic_game_reaction_help3),
                    null,
                    null
                )
                findViewById<TextView>(R.id.tv_game_help1).text = getString(R.string.game_reaction_help1)
                findViewById<TextView>(R.id.tv_game_help2).text = getString(R.string.game_reaction_help2)
                findViewById<TextView>(R.id.tv_game_help3).text = getString(R.string.game_reaction_help3)
            }
            1 -> {
                findViewById<Toolbar>(R.id.toolbar).setTitle(R.string.game_memory_title)
                findViewById<TextView>(R.id.tv_game_help1).setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(this, R.drawable.ic_game_memory_help1),
                    null,
                    null
                )
                findViewById<TextView>(R.id.tv_game_help2).setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(this, R.drawable.ic_game_memory_help2),
                    null,
                    null
                )
                findViewById<TextView>(R.id.tv_game_help3).setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(this, R.drawable.ic_game_memory_help3),
                    null,
                    null
                )
                findViewById<TextView>(R.id.tv_game_help1).text = getString(R.string.game_memory_help1)
                findViewById<TextView>(R.id.tv_game_help2).text = getString(R.string.game_memory_help2)
                findViewById<TextView>(R.id.tv_game_help3).text = getString(R.string.game_memory_help3)
            }
            3 -> {
                findViewById<Toolbar>(R.id.toolbar).setTitle(R.string.game_focus_title)
                findViewById<TextView>(R.id.tv_game_help1).setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(this, R.drawable.ic_game_focus_help1),
                    null,
                    null
                )
                findViewById<TextView>(R.id.tv_game_help2).setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(this, R.drawable.ic_game_focus_help2),
                    null,
                    null
                )
                findViewById<TextView>(R.id.tv_game_help3).setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(this, R.drawable.ic_game_focus_help3),
                    null,
                    null
                )
                findViewById<TextView>(R.id.tv_game_help1).text = getString(R.string.game_focus_help1)
                findViewById<TextView>(R.id.tv_game_help2).text = getString(R.string.game_focus_help2)
                findViewById<TextView>(R.id.tv_game_help3).text = getString(R.string.game_focus_help3)
            }
        }

        // The chart is filled only when a history list exists; an empty list gives empty data with
        // maxScore left at 0.
        if (gameResult!!.scoreHistory != null) {

            // Date(long) takes milliseconds, so history.time is formatted as an epoch-millisecond
            // value, shown as month-day in the device locale.
            val sdf = SimpleDateFormat("MM-dd", Locale.getDefault())
            val points = ArrayList<ChartLinePoint>(gameResult!!.scoreHistory!!.size)
            val xValues = ArrayList<String>(gameResult!!.scoreHistory!!.size)
            // Starting at 0 means negative scores never raise the maximum used for the y range.
            var maxScore = 0
            // walk the history backwards; its first entry gets a fixed label instead of a date
            gameResult!!.scoreHistory!!.reversed().forEachIndexed { index, history ->
                if (history.score > maxScore) {
                    maxScore = history.score
                }
                points.add(ChartLinePoint(history.score.toFloat()))
                xValues.add(
                    if (index == gameResult!!.scoreHistory!!.size - 1) {
                        getString(R.string.game_chart_this_time)
                    } else {
                        sdf.format(Date(history.time))
                    }
                )
            }
            // The y range runs from 0 to one and a half times the best score, for example 0 to 120
            // when the maximum is 80, which leaves headroom above the highest point.
            findViewById<LineChartView>(R.id.lineCharView).setData(
                points,
                xValues = xValues,
                yValues = listOf<Float>(0f, maxScore / 2f + maxScore),
                drawLine = false
            )
        }

        // A speechStatus of 1 selects the rising wording and 3 the steady wording; every other
        // value, including null or 2, uses the plain description.
        val type = when (gameResult!!.speechStatus) {
            1 -> R.string.game_result_desc_up
            3 -> R.string.game_result_desc_keep
            else -> R.string.game_result_desc
        }
        // The chosen string is formatted with the score and the defeat percentage; the percentage
        // has a percent sign appended, for example "75%".
        val tipStr = getString(type, gameResult!!.score, "${gameResult!!.defeatPercent}%")
        val textDesc = SpannableString(tipStr)

        // Each span position is found by searching the formatted text for the first occurrence of
        // that value's text.
        val scorePercentStartIndex = textDesc.indexOf(gameResult!!.score.toString())
        val defeatPercentStartIndex = textDesc.indexOf("${gameResult!!.defeatPercent}%")
        // This holds a length, not an index; it is added to the start below, so "75%" gives an end
        // three characters after its start.
        val defeatPercentEndIndex = "${gameResult!!.defeatPercent}%".length

        val scorePercentSpan =
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.game_result_highlight))
        textDesc.setSpan(
            scorePercentSpan,
            scorePercentStartIndex,
            scorePercentStartIndex + gameResult!!.score.toString().length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // A second span object is created because attaching the same span instance again to a
        // Spannable moves it instead of adding a second highlight.
        val defeatPercentSpan =
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.game_result_highlight))
        textDesc.setSpan(
            defeatPercentSpan,
            defeatPercentStartIndex,
            defeatPercentStartIndex + defeatPercentEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Assigning the SpannableString keeps both colour spans when the description is displayed.
        findViewById<TextView>(R.id.tv_game_result_desc).text = textDesc

    }
}
