/*
 * A suspend function object taking a coroutine scope and an optional view; calling it starts the
 * week detail activity with the tapped week record attached as an extra.
 */
package app.main.callback.record

import android.view.View
import com.dordetro.jue.been.WeekRecordListInfo
import com.dordetro.jue.ui.sleep.record.Kang2sWeekRecordDetailActivity
import com.dordetro.jue.ui.sleep.record.Kang2sWeekRecordFragment
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.internals.AnkoInternals

// Click handler that opens the detail page of a week record.
class WeekDetailLauncher(private val fragment: Kang2sWeekRecordFragment.WeekRecordAdapter,
                         private val weekInfo: WeekRecordListInfo) : suspend (CoroutineScope, View?) -> Unit {
    /**
     * The scope and view go unused: the adapter's context launches the activity, and the record is
     * passed under the key week_detail_info, which the reader must match.
     */
    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        AnkoInternals.internalStartActivity(fragment.context, Kang2sWeekRecordDetailActivity::class.java, arrayOf(
                Pair("week_detail_info", weekInfo)))
    }
}
