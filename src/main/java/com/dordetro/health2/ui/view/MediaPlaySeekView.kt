/*
 * Plays an audio asset through a MusicPlayer and shows its position on a seek bar the user cannot
 * drag. prepareSource prepares the player, sets the bar's maximum to the duration, and starts
 * playback itself when autoPlay is set. play starts playback and schedules progressUpdater, which
 * refreshes the bar until completion or release removes it.
 */
package com.dordetro.health2.ui.view

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnPreparedListener
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import com.dordetro.health2.R
import app.music.MusicPlayer
import app.util.LogUtils as AppLog

class MediaPlaySeekView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs,-1)
{
    private val player = MusicPlayer()
    // 播放时每100毫秒刷新一次进度条.
    private val progressUpdater: Runnable = object : Runnable {
        override fun run() {
            // Stops rescheduling itself once the player has no MediaPlayer.
            val mediaPlayer = player.mediaPlayer ?: return
            findViewById<SeekBar>(R.id.seek_bar).progress = mediaPlayer.currentPosition
            // Reposts itself, so it keeps running until removeCallbacks on this same view cancels
            // it.
            findViewById<TextView>(R.id.tv_seek_time).postDelayed(this, 100)
        }
    }

    var autoPlay = false

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MediaPlaySeekView)
            // Index 0 is the first attribute of the MediaPlaySeekView styleable. Without
            // attributes, autoPlay stays false.
            autoPlay = typedArray.getBoolean(0, autoPlay)
            typedArray.recycle()
        }
        FrameLayout.inflate(context, R.layout.view_music_seek, this)

        // 进度条不响应拖动.
        findViewById<SeekBar>(R.id.seek_bar).setOnTouchListener { _, _ -> true }
    }

    fun prepareSource(assetFd: AssetFileDescriptor, onPrepared: OnPreparedListener? = null) {
        player.tryCreate(assetFd)
        player.tryPrepare(OnPreparedListener { mediaPlayer ->
            findViewById<SeekBar>(R.id.seek_bar).max = mediaPlayer.duration
            onPrepared?.onPrepared(mediaPlayer)
            if (autoPlay) {
                play(null)
            }
        })
    }

    fun isPlaying(): Boolean {
        return player.isPlaying()
    }

    /** Stops the progress updates, then releases the player. */
    fun release() {
        findViewById<TextView>(R.id.tv_seek_time).removeCallbacks(progressUpdater)
        player.stop()
    }

    fun play( onCompletion: OnCompletionListener?) {
        player.startPlaying()

        player.tryOnCompletionListener(object : OnCompletionListener{
            override fun onCompletion(player: MediaPlayer) {
                AppLog.d("音乐播放完成")
                findViewById<TextView>(R.id.tv_seek_time).removeCallbacks(progressUpdater)
                onCompletion?.onCompletion(player)
            }
        })
        findViewById<TextView>(R.id.tv_seek_time).postDelayed(progressUpdater, 100)
    }

}
