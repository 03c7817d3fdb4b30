/*
 * Shows the line chart warning text with the fragment's fade-in animation; it throws if the
 * binding is null or of another type.
 */
package app.sleep.start

import android.view.View
import com.dordetro.jue.databinding.Kang2sFragmentStartBinding

class LineChartWarnRunnable(private val owner: SleepStartFragment) : Runnable {
    override fun run() {
        val binding = owner.binding!! as Kang2sFragmentStartBinding
        with(binding.tvLineChartWarn) {
            visibility = View.VISIBLE
            animation = owner.fadeInAnimation
        }
    }
}
