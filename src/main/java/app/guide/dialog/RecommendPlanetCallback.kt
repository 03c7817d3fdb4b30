/*
 * Loads recommended planets into the activity's PlanetAdapter after dismissing its loading
 * indicator, or toasts the server message when the code is not M0001.
 */
package app.guide.dialog

import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.RecommendPlanetInfo
import com.dordetro.jue.databinding.ActivityRecommendPlanetBinding
import com.dordetro.jue.ui.guide.RecommendPlanetActivity

class RecommendPlanetCallback(
    private val activity: RecommendPlanetActivity
) : HttpResultCallback<List<RecommendPlanetInfo>>() {

    override fun call(result: HttpResult<List<RecommendPlanetInfo>>) {
        activity.dismissLoading()
        if (result.code == "M0001") {
            val adapter = activity.adapter
            @Suppress("UNCHECKED_CAST")
            val list = result.data as List<RecommendPlanetInfo>
            // An empty list leaves the previous items in place and skips the notify.
            if (list.isNotEmpty()) {
                adapter.planetList.clear()
                adapter.planetList.addAll(list)
                adapter.notifyDataSetChanged()
            }
            val viewPager = (activity.binding as ActivityRecommendPlanetBinding).vpPlanetList
            // Posted even when the list is empty; the runnable runs later on the pager's message
            // queue, after this callback returns.
            viewPager.post(PlanetPageRunnable(activity))
        } else {
            val message = result.msg
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }
}
