/*
 * Fills each banner page with a background drawable and a caption taken from the same position.
 */
package app.impedance

import android.view.View
import android.widget.TextView
import app.eeg.ui.R
import com.app.base.ui.view.RatioLayout
import com.app.base.ui.view.banner.BannerView

class GuideBannerAdapter(private val list: List<Int>) : BannerView.BannerAdapter() {

    override fun bindView(itemView: View, model: Any?, pos: Int) {
        val flGuide = itemView.findViewById<RatioLayout>(R.id.fl_guide)
        val tvGuide = itemView.findViewById<TextView>(R.id.tv_guide)
        // The model must be a Number holding a drawable id, and list needs an entry for every page
        // index.
        flGuide.setBackgroundResource((model as Number).toInt())
        tvGuide.setText(list[pos])
    }
}
