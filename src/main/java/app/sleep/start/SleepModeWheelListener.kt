/*
 * Stores the sleep-mode wheel position in a static field of the fragment class and sets the
 * fragment's sleep mode: position 0 selects night mode, every other position selects nap mode.
 */
package app.sleep.start

import com.dordetro.jue.been.Kang2sSleepModeInfo
import com.dordetro.jue.ui.sleep.views.wheelview.widget.WheelView

class SleepModeWheelListener(private val owner: SleepStartFragment)
    : WheelView.OnWheelChangedListener {
    override fun onWheelChanged(listId: Int, data: Any?) {
        SleepStartFragment.defaultModePosition = listId
        if (listId == 0) {
            owner.sleepModeInfo.mode = Kang2sSleepModeInfo.SLEEP_MODE_NIGHT
        } else {
            owner.sleepModeInfo.mode = Kang2sSleepModeInfo.SLEEP_MODE_NAP
        }
    }
}
