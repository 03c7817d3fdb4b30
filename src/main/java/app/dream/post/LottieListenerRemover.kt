package app.dream.post

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.airbnb.lottie.LottieAnimationView

/**
 * Ends the rocket of the post screen: once it has flown it is hidden and this listener leaves the
 * view.
 */
internal class LottieListenerRemover(
    private val lottieView: LottieAnimationView,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        lottieView.visibility = View.GONE
        lottieView.removeAnimatorListener(this)
    }
}
