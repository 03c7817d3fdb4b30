/*
 * A Runnable that only requests a redraw of the given SleepStatusView.
 */
package app.sleep.anim

import com.dordetro.jue.ui.sleep.views.SleepStatusView

class InvalidateRunnable(val view: SleepStatusView) : Runnable {
    override fun run() {
        view.invalidate()
    }
}
