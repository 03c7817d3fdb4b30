/*
 * Turns the sound-type wheel position into a sound type on the fragment, and first stores the
 * position in a static field of the fragment class.
 */
package app.sleep.start

import com.dordetro.jue.been.Kang2sSleepModeInfo
import com.dordetro.jue.ui.sleep.views.wheelview.widget.WheelView

class ModeWheelListener(private val owner: SleepStartFragment)
    : WheelView.OnWheelChangedListener {
    override fun onWheelChanged(listId: Int, data: Any?) {
        SleepStartFragment.defaultTypePosition = listId
        // Positions 0, 1 and 2 select white noise, pink noise and live music; any other position
        // is stored but changes no type.
        when (listId) {
            0 -> owner.setSoundType(Kang2sSleepModeInfo.SOUND_TYPE_WHITE_NOISE)
            1 -> owner.setSoundType(Kang2sSleepModeInfo.SOUND_TYPE_PINK_NOISE)
            2 -> owner.setSoundType(Kang2sSleepModeInfo.SOUND_TYPE_LIVE_MUSIC)
        }
    }
}
