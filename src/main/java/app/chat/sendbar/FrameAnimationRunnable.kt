/*
 * Runs one tick of a frame animation on the FrameAnimator's image view. It shows the current frame
 * as the view's background, advances the index, and reposts the animator's frameTask after
 * frameDelay milliseconds.
 */
package app.chat.sendbar

/**
 * 通过背景资源显示动画
 */
class FrameAnimationRunnable(private val carousel: FrameAnimator) :
    Runnable {
    override fun run() {
        // Past the last frame, a non-looping animation calls onEnd and stops posting, while a
        // looping one wraps back to frame 0.
        if (carousel.currentFrame > carousel.lastFrame) {
            if (!carousel.loop) {
                carousel.onEnd?.invoke()
                return
            }
            carousel.currentFrame = 0
        }

        carousel.imageView.setBackgroundResource(carousel.frameArray[carousel.currentFrame])
        carousel.currentFrame++
        carousel.imageView.removeCallbacks(carousel.frameTask)
        carousel.imageView.postDelayed(carousel.frameTask, carousel.frameDelay.toLong())
    }
}
