/*
 * Pushes each animator frame's value into a SleepStatusView's horizontal scale, then requests a
 * redraw.
 */
package app.sleep.anim

import android.animation.ValueAnimator
import com.dordetro.jue.ui.sleep.views.SleepStatusView

class AnimationUpdateListener(val view: SleepStatusView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Throws ClassCastException unless the animator produces Float values.
        view.mScaleX = animation.animatedValue as Float
        view.invalidate()
    }
}
