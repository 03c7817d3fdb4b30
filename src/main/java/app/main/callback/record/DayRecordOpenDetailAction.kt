/*
 * A click action, written as a suspend function type, that opens the day-record detail activity
 * and passes the record id as the "recordId" extra. It ignores both the scope and the view.
 */
package app.main.callback.record

import android.view.View
import com.dordetro.jue.been.DayRecordListInfo
import com.dordetro.jue.ui.sleep.record.Kang2sDayRecordDetailActivity
import com.dordetro.jue.ui.sleep.record.Kang2sDayRecordFragment
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.internals.AnkoInternals

class DayRecordOpenDetailAction(
    private val fragmentAction: Kang2sDayRecordFragment.DayRecordAdapter,
    private val info: DayRecordListInfo
) : suspend (CoroutineScope, View?) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        // The adapter's context is used to start the activity.
        AnkoInternals.internalStartActivity(
            fragmentAction.context,
            Kang2sDayRecordDetailActivity::class.java,
            arrayOf(Pair("recordId", info.id))
        )
    }
}
