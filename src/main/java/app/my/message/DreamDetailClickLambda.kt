/*
 * Suspend click handler for one post row in the dream record list that opens the detail screen for
 * that post.
 */
package app.my.message

import android.view.View
import com.dordetro.jue.been.MyPostInfo
import com.dordetro.jue.ui.dream.DreamDetailActivity
import com.dordetro.jue.ui.my.DreamRecordActivity
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.internals.AnkoInternals

internal class DreamDetailClickLambda(
    private val adapter: DreamRecordActivity.PostAdapter,
    private val post: MyPostInfo
) : suspend (CoroutineScope, View) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View) {
        // Starts the detail activity from the adapter's context with the post's articleId as the
        // "article_id" extra; the scope and view are unused.
        AnkoInternals.internalStartActivity(adapter.context, DreamDetailActivity::class.java, arrayOf(
            "article_id" to post.articleId))
    }

}
