/*
 * Suspend click handler for one history message row that opens the detail screen for that
 * message's article.
 */
package app.my.message

import android.view.View
import com.dordetro.jue.been.HistoryMessageInfo
import com.dordetro.jue.ui.dream.DreamDetailActivity
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.internals.AnkoInternals

internal class HistoryMessageClickLambda(
    private val adapter: HistoryMessageAdapter,
    private val info: HistoryMessageInfo
) : suspend (CoroutineScope, View) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View) {
        // The article id goes in the "article_id" extra; the coroutine scope and clicked view are
        // ignored.
        AnkoInternals.internalStartActivity(adapter.context, DreamDetailActivity::class.java, arrayOf(
            "article_id" to info.articleId))
    }

}
