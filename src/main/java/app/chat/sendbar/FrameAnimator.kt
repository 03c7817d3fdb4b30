/*
 * Drives frame-by-frame image animation by posting frameTask on the ImageView after frameDelay
 * milliseconds.
 */
package app.chat.sendbar

import android.widget.ImageView

class FrameAnimator(
    val imageView: ImageView,
    val frameArray: IntArray,
    val frameDelay: Int,
    val loop: Boolean,
    startFrame: Int,
    val onEnd: (() -> Unit)?
) {

    var currentFrame = 0
    var lastFrame = frameArray.size - 1
    val frameTask = FrameAnimationRunnable(this)

    /**
     * Removing any pending task before posting keeps at most one frameTask queued on the view.
     */
    fun start() {
        currentFrame = 0
        imageView.removeCallbacks(frameTask)
        imageView.postDelayed(frameTask, frameDelay.toLong())
    }

}
