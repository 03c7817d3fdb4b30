package com.dordetro.health2.ui.business.game

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.app.base.BaseApplication
import com.dordetro.health2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class FocusGameTest {
    private val rig = GameRig()

    @After
    fun tearDown() = rig.release()

    @Test
    fun twentyOddDigitsFoundGiveTheReportOnTheResultScreen() {
        val game = rig.start(FocusGameActivity::class.java).get()
        val grid = game.findViewById<RecyclerView>(R.id.rv_square_game)
        // Looked up afresh on each call because the 64 holders are rebound every round; the !!
        // fails if a cell is not laid out.
        val cells = { (0 until 64).map { grid.findViewHolderForAdapterPosition(it)!!.itemView as TextView } }
        for (level in 1..20) {
            rig.waitFor { game.findViewById<TextView>(R.id.tv_game_level).text == "$level" && cells().any { it.text.isNotEmpty() } }
            // the odd one out: the digit drawn at another size
            val shown = cells().filter { it.text.isNotEmpty() }
            // Groups the shown digits by size and takes the size held by exactly one digit; first
            // throws if no size is unique.
            rig.click(shown.groupBy { it.textSize }.values.first { it.size == 1 }.single())
        }
        rig.assertLineFollowsTheHeadband(game)
        // Matches 100 × level for each level found: 100 × (1 + … + 20) = 21000, just as 100 + 200
        // = 300 in the pause test.
        assertEquals("21000", game.findViewById<TextView>(R.id.tv_game_score).text.toString())
        rig.waitFor { game.isFinishing }
        val result = rig.next(game, GameResultActivity::class.java)
        assertEquals(game.getString(R.string.game_focus_title), result.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(game.getString(R.string.game_result_desc, 21000, "100%"),
            result.findViewById<TextView>(R.id.tv_game_result_desc).text.toString())
    }

    @Test
    fun pausedBetweenRoundsTheNextLevelWaitsForContinue() {
        val game = rig.start(FocusGameActivity::class.java).get()
        val grid = game.findViewById<RecyclerView>(R.id.rv_square_game)
        val level = { game.findViewById<TextView>(R.id.tv_game_level).text.toString() }
        val odd = { (0 until 64).map { grid.findViewHolderForAdapterPosition(it)!!.itemView as TextView }
            .filter { it.text.isNotEmpty() }.groupBy { it.textSize }.values.first { it.size == 1 }.single() }
        // runCatching turns a grid that is still being redrawn, where odd() throws, into "not
        // ready yet".
        rig.waitFor { level() == "1" && runCatching { odd() }.isSuccess }
        rig.click(odd())
        rig.click(game.findViewById(R.id.iv_game_pause))
        // Eight seconds of looper and Rx time pass with the pause dialog open, yet level 2 must
        // not start.
        rig.idle(8_000)
        assertEquals("1", level())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        rig.waitFor { level() == "2" && runCatching { odd() }.isSuccess }
        rig.click(odd())
        assertEquals("300", game.findViewById<TextView>(R.id.tv_game_score).text.toString())
    }
}
