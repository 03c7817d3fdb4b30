/*
 * Plays the reaction game through GameRig: one word names a colour, a second word is inked in some
 * colour, and answer clicks yes when they match and no otherwise. One test answers three times and
 * lets the 50 s clock run out to reach the result screen. The other pauses at 00:45 and checks
 * that the clock holds and then counts on.
 */
package com.dordetro.health2.ui.business.game

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.app.base.BaseApplication
import com.dordetro.health2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ReactionGameTest {
    private val rig = GameRig()

    @After
    fun tearDown() = rig.release()

    private fun countDown(game: ReactionGameActivity) = game.findViewById<TextView>(R.id.tv_count_down).text.toString()

    /** Answers by the rule: "yes" when the ink of the lower word is the colour that the upper word names. */
    private fun answer(game: ReactionGameActivity) {
        // Built from string and colour resources, so the lookup uses the words as the screen shows
        // them; getValue throws on a word outside the four.
        val inks = mapOf(R.string.red to R.color.color_red, R.string.green to R.color.color_green,
            R.string.yellow to R.color.color_yellow, R.string.blue to R.color.color_blue)
            .entries.associate { game.getString(it.key) to ContextCompat.getColor(game, it.value) }
        val named = inks.getValue(game.findViewById<TextView>(R.id.tv_meaning).text.toString())
        val match = game.findViewById<TextView>(R.id.tv_color).currentTextColor == named
        rig.click(game.findViewById(if (match) R.id.tv_yes else R.id.tv_no))
    }

    @Test
    fun threeRightAnswersIn50SecondsGiveTheReportOnTheResultScreen() {
        val game = rig.start(ReactionGameActivity::class.java).get()
        rig.waitFor { countDown(game) == "00:50" }
        // Three right answers give 300, and the result description repeats that score with 100%.
        repeat(3) { answer(game) }
        rig.assertLineFollowsTheHeadband(game)
        assertEquals("300", game.findViewById<TextView>(R.id.tv_game_score).text.toString())
        // Runs out the rest of the 50 s clock in looper and Rx time.
        rig.idle(50_000)
        rig.waitFor { game.isFinishing }
        val result = rig.next(game, GameResultActivity::class.java)
        assertEquals(game.getString(R.string.game_reaction_title), result.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(game.getString(R.string.game_result_desc, 300, "100%"),
            result.findViewById<TextView>(R.id.tv_game_result_desc).text.toString())
    }

    @Test
    fun pausedTheClockStandsAndContinueCountsOnFromThere() {
        val game = rig.start(ReactionGameActivity::class.java).get()
        rig.waitFor { countDown(game) == "00:45" }
        rig.click(game.findViewById(R.id.iv_game_pause))
        // Twenty seconds idle with the pause dialog open must not move the clock.
        rig.idle(20_000)
        assertEquals("00:45", countDown(game))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        rig.idle(5_000)
        assertEquals("00:40", countDown(game))
        assertFalse(game.isFinishing)
        // the 40 s left run out: the final report is sent at once and the result screen follows
        rig.idle(40_000)
        rig.waitFor { game.isFinishing }
        // next fails unless the result screen was the activity started.
        rig.next(game, GameResultActivity::class.java)
    }
}
