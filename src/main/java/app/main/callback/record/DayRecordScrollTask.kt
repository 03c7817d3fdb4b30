/*
 * A Runnable that smoothly scrolls the day-detail horizontal scroll view to the right by the width
 * of llScrol's third child.
 */
package app.main.callback.record

import com.dordetro.jue.databinding.Kang2sDayRecordDetailBinding
import com.dordetro.jue.ui.sleep.record.Kang2sDayRecordDetailActivity

class DayRecordScrollTask(
    private val activity: Kang2sDayRecordDetailActivity
) : Runnable {

    override fun run() {
        val sdf = Kang2sDayRecordDetailActivity.createdAt
        // llScrol needs at least three children, and the width is 0 before layout, so this must
        // run after layout.
        val chartWidth = activity.binding.llScrol
            .getChildAt(2)
            .width
        activity.binding.hsvDayScrolView
            .smoothScrollTo(chartWidth, 0)
    }
}
