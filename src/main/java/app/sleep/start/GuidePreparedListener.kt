/*
 * Once the guide audio is prepared, starts the presenter's music player and logs the track length,
 * or 0 when that player has no media player.
 */
package app.sleep.start

import android.media.MediaPlayer
import app.util.LogUtils
import com.dordetro.jue.ui.sleep.start.Kang2sStartPresenter

class GuidePreparedListener(private val presenter: Kang2sStartPresenter)
    : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        presenter.musicPlayer.startPlaying()
        val player = presenter.musicPlayer.mediaPlayer
        LogUtils.debug("开始播放音乐，时长：${player?.duration ?: 0}")
    }
}
