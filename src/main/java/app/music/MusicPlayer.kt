/*
 * Holds at most one MediaPlayer. Each tryCreate first releases the previous player, then builds a
 * new one and sets its source. If setting the source fails, the error is logged and mediaPlayer is
 * left null. Callers then attach listeners and call tryPrepare, which prepares asynchronously.
 */
package app.music

import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import app.util.LogUtils

/**
 * 对 MediaPlayer 的简单封装：每次 tryCreate 新建一个播放器，stop 释放它
 */
class MusicPlayer {

    var mediaPlayer: MediaPlayer? = null
        private set

    /**
     * 播放资源文件（试听的白噪音、粉噪音）
     */
    fun tryCreate(fd: AssetFileDescriptor) {
        create { it.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length) }
    }

    /**
     * 播放网络音频（引导语音、助眠音乐）
     */
    fun tryCreate(url: String) {
        create { it.setDataSource(url) }
    }

    private fun create(source: (MediaPlayer) -> Unit) {
        stop()
        try {
            // mediaPlayer is assigned before the source is set, so the stop in the catch releases
            // a player whose setDataSource threw.
            MediaPlayer().also { mediaPlayer = it }.also(source)
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("MusicPlayer --> 设置音源失败", e)
            stop()
        }
    }

    fun tryPrepare(listener: MediaPlayer.OnPreparedListener) {
        // Does nothing when there is no player, for example after a failed create.
        val player = mediaPlayer ?: return
        player.setOnPreparedListener(listener)
        try {
            player.prepareAsync()
        } catch (e: IllegalStateException) {
            LogUtils.errorWithThrowable("MusicPlayer --> 准备播放失败", e)
        }
    }

    fun tryOnCompletionListener(listener: MediaPlayer.OnCompletionListener) {
        mediaPlayer?.setOnCompletionListener(listener)
    }

    fun startPlaying() {
        mediaPlayer?.start()
    }

    /**
     * isPlaying can throw IllegalStateException on a released or errored player, and that case
     * counts as not playing.
     */
    fun isPlaying(): Boolean = try {
        mediaPlayer?.isPlaying == true
    } catch (e: IllegalStateException) {
        false
    }

    /**
     * 暂停，之后可以 startPlaying 继续
     */
    fun stopPlaying() {
        if (isPlaying()) mediaPlayer?.pause()
    }

    fun stop() {
        mediaPlayer?.run {
            try {
                // Only a playing player is stopped. A state error is swallowed so that release
                // still runs.
                if (isPlaying) stop()
            } catch (e: IllegalStateException) {
            }
            release()
        }
        mediaPlayer = null
    }
}
