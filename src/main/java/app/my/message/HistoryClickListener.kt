/*
 * Click listener that makes the history message list fragment reload its data through
 * loadData(false).
 */
package app.my.message

import android.view.View
import com.dordetro.jue.ui.my.HistoryMessageListFragment

internal class HistoryClickListener(private val fragment: HistoryMessageListFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.loadData(false)
    }

}
