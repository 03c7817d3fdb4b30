package app.module.health.ui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.dordetro.health2.R

/**
 * The pause dialog of the three brain games ([type] 1 memory, 2 reaction, 3 focus): continue,
 * restart from the first level, or watch how to play. It closes only through its buttons.
 */
class PauseDialog(context: Context, type: Int, listener: Listener) : AlertDialog(context) {

    init {
        setTitle(R.string.game_paused)
        setMessage(context.getString(GAME_TITLES[type - 1]))
        setCancelable(false)
        setButton(BUTTON_POSITIVE, context.getString(R.string.game_continue)) { _, _ -> listener.onContinue() }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.game_restart)) { _, _ -> listener.onRestart() }
        setButton(BUTTON_NEUTRAL, context.getString(R.string.game_how_to_play)) { _, _ -> listener.onDemo() }
    }

    interface Listener {
        fun onContinue()
        fun onRestart()
        fun onDemo()
    }

    companion object {
        private val GAME_TITLES = intArrayOf(R.string.game_memory_title, R.string.game_reaction_title, R.string.game_focus_title)
    }
}
