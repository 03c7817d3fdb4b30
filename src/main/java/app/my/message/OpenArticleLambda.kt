/*
 * Suspending handler that starts DreamDetailActivity from the clicked view's context, passing the
 * post's articleId as the "article_id" extra. The scope parameter and the owner adapter are not
 * used.
 */
package app.my.message

import android.view.View
import com.dordetro.jue.been.MyPostInfo
import com.dordetro.jue.ui.dream.DreamDetailActivity
import com.dordetro.jue.ui.my.MyPostFragment
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.internals.AnkoInternals

class OpenArticleLambda(private val owner: MyPostFragment.PostAdapter, private val post: MyPostInfo) {
    suspend operator fun invoke(scope: CoroutineScope, view: View) {
        AnkoInternals.internalStartActivity(
            view.context,
            DreamDetailActivity::class.java,
            arrayOf("article_id" to post.articleId),
        )
    }
}
