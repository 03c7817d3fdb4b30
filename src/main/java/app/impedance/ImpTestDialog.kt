/*
 * A full-screen dialog that cannot be cancelled plays two Lottie animations and, after nine
 * seconds, swaps the bottom one for a five-page guide banner. It also shows or hides six
 * angle-named icons based on JSON results from eegService. onCreate must run before dismiss or any
 * result arrives, because it binds the lateinit views and registers impCallback. dismiss cancels
 * both animations and unregisters the callback. DismissClickListener and ShowBannerTask work on
 * the dialog through its public fields.
 */
package app.impedance

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.util.JsonUtils
import app.eeg.EegCallback
import app.eeg.ui.R
import com.airbnb.lottie.LottieAnimationView
import com.app.base.ui.view.Toolbar
import com.app.base.ui.view.banner.BannerView
import com.dordetro.eeg.EegService
import androidx.appcompat.app.AlertDialog

class ImpTestDialog(context: Context, val eegService: EegService) : AlertDialog(context, 0) {

    /**
     * These fields are public so that ShowBannerTask can read them, and reading any of them before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var bannerView: BannerView
    lateinit var lottieImpBottom: LottieAnimationView
    lateinit var lottieImp: LottieAnimationView
    private lateinit var impImage0: ImageView
    private lateinit var impImage45: ImageView
    private lateinit var impImage90: ImageView
    private lateinit var impImage180: ImageView
    private lateinit var impImage270: ImageView
    private lateinit var impImage315: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_imp_test)
        // Back presses and outside taps do nothing, so the toolbar navigation button, through
        // DismissClickListener, is the shown way out.
        setCancelable(false)

        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setWindowAnimations(R.style.SlideTopDialog)
        }

        // The !! makes a missing view id fail at once with a NullPointerException instead of at
        // first use.
        impImage0 = findViewById<ImageView>(R.id.iv_imp_0)!!
        impImage45 = findViewById<ImageView>(R.id.iv_imp_45)!!
        impImage90 = findViewById<ImageView>(R.id.iv_imp_90)!!
        impImage180 = findViewById<ImageView>(R.id.iv_imp_180)!!
        impImage270 = findViewById<ImageView>(R.id.iv_imp_270)!!
        impImage315 = findViewById<ImageView>(R.id.iv_imp_315)!!
        bannerView = findViewById<BannerView>(R.id.banner_view)!!
        lottieImp = findViewById<LottieAnimationView>(R.id.lottie_imp)!!
        lottieImpBottom = findViewById<LottieAnimationView>(R.id.lottie_imp_bottom)!!

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar?.setNavOnClickListener(DismissClickListener(this))

        lottieImp.playAnimation()
        lottieImpBottom.playAnimation()
        // After 9000 ms, ShowBannerTask hides this animation and makes the banner visible.
        lottieImpBottom.postDelayed(ShowBannerTask(this), 9000)

        bannerView.setData(
            R.layout.item_banner_imp, listOf(
                R.drawable.ic_imp_guide1,
                R.drawable.ic_imp_guide2,
                R.drawable.ic_imp_guide3,
                R.drawable.ic_imp_guide4,
                R.drawable.ic_imp_guide5
            )
        )

        // Captions line up by index with the five drawables above, which keeps
        // GuideBannerAdapter's list[pos] in range.
        val textList = listOf(
            R.string.text_imp_guide1,
            R.string.text_imp_guide2,
            R.string.text_imp_guide3,
            R.string.text_imp_guide4,
            R.string.text_imp_guide5
        )
        bannerView.setBannerAdapter(GuideBannerAdapter(textList))

        // This registration is undone in dismiss, so each successful onCreate should be paired
        // with one dismiss.
        eegService.addCallback(impCallback)
    }

    override fun dismiss() {
        super.dismiss()
        lottieImp.cancelAnimation()
        lottieImpBottom.cancelAnimation()
        // Once the callback is removed, later results no longer update this dialog's views.
        eegService.callbacks.remove(impCallback)
    }

    /**
     * Property initializers run at construction, so this object already exists when onCreate
     * registers it, even though it is declared later.
     */
    private val impCallback = object : EegCallback() {
        override fun onImpResult(impResult: String) {
            // A "stop" result is ignored, and any other string is parsed as a JSON integer array.
            if ("stop" == impResult) {

            } else {
                // For example, "[1,0,1,1,0]" shows 270, 0 and 45 and hides 315, 90 and 180. Only
                // the value 1 shows an icon, and an array shorter than five throws
                // IndexOutOfBoundsException.
                val list = JsonUtils.objectMapper.readValue(
                    impResult,
                    IntListTypeRef()
                )!!

                // Result order: 270, 315, 0, 45, 90; the 180 icon also follows index 4
                impImage270.visibility =
                    if (list[0] == 1) View.VISIBLE else View.GONE
                impImage315.visibility =
                    if (list[1] == 1) View.VISIBLE else View.GONE
                impImage0.visibility =
                    if (list[2] == 1) View.VISIBLE else View.GONE
                impImage45.visibility =
                    if (list[3] == 1) View.VISIBLE else View.GONE
                impImage90.visibility = if (list[4] == 1) View.VISIBLE else View.GONE
                impImage180.visibility = if (list[4] == 1) View.VISIBLE else View.GONE
            }
        }
    }
}
