/*
 * Each time the dialog starts it shows a large centred number that steps 3, 2, 1 every 0.9 s, then
 * dismisses itself. It cannot be cancelled, so only this timer closes it.
 */
package app.module.health.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView

/** Counts "3, 2, 1" before a game's first level and closes itself after 2.7 s, when the level starts. */
class LevelStartDialog(context: Context) : Dialog(context) {
    private val countView = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 48f
        // A minimum width of 120 dp, turned into px with the screen density.
        minWidth = (120 * resources.displayMetrics.density).toInt()
    }
    private val handler = Handler(Looper.getMainLooper())

    init {
        setCancelable(false)
        setContentView(countView)
    }

    override fun onStart() {
        super.onStart()
        countView.text = "3"
        handler.postDelayed({ countView.text = "2" }, 900L)
        handler.postDelayed({ countView.text = "1" }, 1800L)
        // isShowing keeps the dismiss from running on a dialog that is already closed.
        handler.postDelayed({ if (isShowing) dismiss() }, 2700L)
    }
}
