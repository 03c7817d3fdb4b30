package app.impedance

import android.view.View

// Replaces the bottom animation with the guide banner
class ShowBannerTask(private val dialog: ImpTestDialog) : Runnable {
    /**
     * Posted with a 9000 ms delay from ImpTestDialog.onCreate.
     */
    override fun run() {
        dialog.lottieImpBottom.visibility = View.GONE
        dialog.bannerView.visibility = View.VISIBLE
    }
}
