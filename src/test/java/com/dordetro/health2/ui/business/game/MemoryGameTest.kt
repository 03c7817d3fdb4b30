/*
 * Plays the memory game through GameRig: at each level some of the 25 squares light up, return to
 * the idle colour, and must then be tapped. litSquares finds lit squares by comparing each
 * square's background colour with the idle colour. The full run checks twenty levels, the EEG
 * line, the score and the result screen. The second test checks that a pause restarts level 1
 * without counting a tap made before it.
 */
package com.dordetro.health2.ui.business.game

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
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
class MemoryGameTest {
    private val rig = GameRig()

    @After
    fun tearDown() = rig.release()

    /** The grid's squares that show a colour other than the idle one. */
    private fun litSquares(grid: RecyclerView): List<Int> {
        val idle = ContextCompat.getColor(grid.context, R.color.game_square_idle)
        // Every square's background must be a ColorDrawable, or the cast throws.
        return (0 until 25).filter { (grid.findViewHolderForAdapterPosition(it)!!.itemView.background as ColorDrawable).color != idle }
    }

    @Test
    fun twentyLevelsRecalledGiveTheReportOnTheResultScreen() {
        val game = rig.start(MemoryGameActivity::class.java).get()
        val grid = game.findViewById<RecyclerView>(R.id.rv_square_game)
        val lit = { litSquares(grid) }
        for (level in 1..20) {
            rig.waitFor { game.findViewById<TextView>(R.id.tv_game_level).text == "$level" && lit().isNotEmpty() }
            // Captured while the squares are lit; taps go in only after every square is idle
            // again, which the wait below ensures.
            val targets = lit()
            rig.waitFor { lit().isEmpty() }
            targets.forEach { rig.click(grid.findViewHolderForAdapterPosition(it)!!.itemView) }
        }
        rig.assertLineFollowsTheHeadband(game)
        // level x 100 for each level: 21000; the report goes to the server and the result screen opens
        assertEquals("21000", game.findViewById<TextView>(R.id.tv_game_score).text.toString())
        rig.waitFor { game.isFinishing }
        val result = rig.next(game, GameResultActivity::class.java)
        assertEquals(game.getString(R.string.game_memory_title), result.findViewById<TextView>(R.id.tv_title).text)
        // the server's answer: the only memory game played so far beats 100%
        assertEquals(game.getString(R.string.game_result_desc, 21000, "100%"),
            result.findViewById<TextView>(R.id.tv_game_result_desc).text.toString())
    }

    @Test
    fun aTapBeforePauseAndContinueDoesNotCountForTheLevelShownAgain() {
        val game = rig.start(MemoryGameActivity::class.java).get()
        val grid = game.findViewById<RecyclerView>(R.id.rv_square_game)
        val lit = { litSquares(grid) }
        val tap = { cell: Int -> rig.click(grid.findViewHolderForAdapterPosition(cell)!!.itemView) }
        // Level 1 lights three squares.
        rig.waitFor { lit().size == 3 }
        val first = lit()[0]
        rig.waitFor { lit().isEmpty() }
        tap(first)
        rig.click(game.findViewById(R.id.iv_game_pause))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // level 1 again, three new squares: two of them, not the one tapped before, leave it open
        rig.waitFor { lit().size == 3 }
        // Drops the square tapped earlier: with 4, 9 and 17 lit and 9 tapped before the pause, the
        // targets are 4 and 17. Two taps cannot then finish level 1 unless the old tap still
        // counts, so the score must stay 0.
        val targets = lit() - first
        rig.waitFor { lit().isEmpty() }
        targets.take(2).forEach(tap)
        assertEquals("0", game.findViewById<TextView>(R.id.tv_game_score).text.toString())
    }
}
