/*
 * Handles the keyboard search action in DreamSearchActivity by recording new non-empty text in the
 * search history and then opening DreamSearchResultActivity with that text.
 */
package app.dream.ui

import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.session.UserSettingsHolder
import app.util.AppUtils
import app.util.LogUtils
import com.dordetro.jue.ui.dream.DreamSearchActivity
import com.dordetro.jue.ui.dream.DreamSearchResultActivity
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class SearchEditorActionListener(private val activity: DreamSearchActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action is consumed; other actions return false, so the default handling
        // runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(activity.searchText)) {
                // Text already in the history is not moved or added again, but the search still
                // opens.
                if (!activity.searchHistory.contains(activity.searchText)) {
                    activity.searchHistory.add(0, activity.searchText!!)
                    // The newest entry goes first and the list is capped at 10; an 11th entry
                    // pushes the oldest out of index 10.
                    if (activity.searchHistory.size > 10) {
                        activity.searchHistory.removeAt(10)
                    }
                    // The history is saved joined by #.#, to both the settings holder and
                    // the preferences.
                    val historyTagList = activity.searchHistory.joinToString("#.#")
                    UserSettingsHolder.getSettings().dreamSearchHistory = historyTagList
                    AppUtils.putPreference("dream_search_history", historyTagList)
                    LogUtils.debug("historyTagList: $historyTagList")
                    // The history view is refreshed only after both stores hold the new list.
                    activity.refreshHistory()
                }
                activity.startActivity<DreamSearchResultActivity>( "search_content" to activity.searchText)
            } else {
                // Empty text shows a toast asking for input and still consumes the action.
                activity.toast("请输入搜索内容！")
            }
            return true
        }
        return false
    }
}
