package com.health.app.ui.business.game

import android.os.Handler
import android.os.Looper
import com.dordetro.health2.ui.business.game.ReactionGameActivity

/**
 * Posted right after the demo's stimulus (first play, or "how to play" while paused): the stimulus
 * stays up for the demo's time, then the answer buttons work again and the round starts or goes on.
 */
class ColorDelayTask(private val activity: ReactionGameActivity) : Runnable {
    override fun run() {
        Handler(Looper.getMainLooper()).postDelayed({
            activity.paused = false
            activity.startRound()
        }, DEMO_MILLIS)
    }

    companion object {
        const val DEMO_MILLIS = 3000L
    }
}
