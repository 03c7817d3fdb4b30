/*
 * When a sleep music track ends, increments the presenter's eegStatus counter and requests more
 * music, passing 30000L.
 */
package app.sleep.start

import android.media.MediaPlayer
import com.dordetro.jue.ui.sleep.start.Kang2sStartPresenter

class MusicCompletionListener(private val presenter: Kang2sStartPresenter)
    : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        presenter.eegStatus++
        presenter.requestSleepMusic(30000L)
    }
}
