/*
 * A suspend function object taking a coroutine scope and an optional view, so it can be passed
 * wherever such a lambda is expected; calling it starts the month detail activity with the list
 * item attached as an extra.
 */
package app.main.callback.record

import android.view.View
import com.dordetro.jue.been.MonthRecordListInfo
import com.dordetro.jue.ui.sleep.record.Kang2sMonthRecordDetailActivity
import com.dordetro.jue.ui.sleep.record.Kang2sMonthRecordFragment
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.internals.AnkoInternals

// Click handler that opens the detail page of a month record.
class MonthDetailLauncher(private val fragment: Kang2sMonthRecordFragment.MonthRecordAdapter,
                          private val monthInfo: MonthRecordListInfo) : suspend (CoroutineScope, View?) -> Unit {
    /**
     * Both arguments are ignored: the adapter's context starts the activity, and the detail
     * activity must read the record under the same key, month_detail_info.
     */
    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        AnkoInternals.internalStartActivity(fragment.context, Kang2sMonthRecordDetailActivity::class.java, arrayOf(
                Pair("month_detail_info", monthInfo)))
    }
}
