/*
 * When the sound finishes, stops the fragment's music player; the player passed to the callback
 * goes unused.
 */
package app.sleep.start

import android.media.MediaPlayer
import app.util.LogUtils

class VoiceCompletionListener(private val owner: SleepStartFragment)
    : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        LogUtils.debug("体验声音播放结束......")
        owner.getMusicPlayer().stopPlaying()
    }
}
