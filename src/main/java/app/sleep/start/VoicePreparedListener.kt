/*
 * Once the sound is prepared, starts the fragment's music player and logs its duration, or 0 when
 * it has no media player.
 */
package app.sleep.start

import android.media.MediaPlayer
import app.util.LogUtils

class VoicePreparedListener(private val owner: SleepStartFragment)
    : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        owner.getMusicPlayer().startPlaying()
        val player = owner.getMusicPlayer().mediaPlayer
        LogUtils.debug("开始播放音乐，时长：${player?.duration ?: 0}")
    }
}
