/*
 * Pins down three small rules. The post editor closes a '#' tag, search history is capped and kept
 * in order, and the detail adapter flattens a comment's reply previews into rows. The adapter test
 * needs no server data: it calls expandSecondComments directly on CommentInfo objects built by the
 * local helper.
 */
package com.dordetro.jue.ui.dream

import android.view.inputmethod.EditorInfo
import app.util.AppUtils
import com.app.base.BaseApplication
import com.dordetro.jue.been.CommentInfo
import com.dordetro.jue.ui.post.PostDreamActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w360dp-h800dp")
class DreamRulesTest {
    private val rig = DreamRig()

    @After
    fun tearDown() = rig.close()

    @Test
    fun tagIsClosedOnlyWhenAHashOpensOne() {
        val edit = Robolectric.buildActivity(PostDreamActivity::class.java).setup().get().binding.edtDream
        edit.append("#天空")
        edit.append("#")
        // the second '#' closes the tag; it opens nothing
        assertEquals("#天空#", edit.text.toString())
        edit.setText("梦")
        edit.append("#")
        // A '#' after plain text opens a tag, so its closing '#' is added at once: '梦' plus '#'
        // becomes '梦##'.
        assertEquals("梦##", edit.text.toString())
        // deleting the closing '#' does not bring it back
        edit.text!!.delete(edit.length() - 1, edit.length())
        assertEquals("梦#", edit.text.toString())
    }

    @Test
    fun searchHistoryKeepsTenNewestFirst() {
        val search = Robolectric.buildActivity(DreamSearchActivity::class.java).setup().get()
        // Searches 梦1 to 梦11, one more than the history keeps.
        for (i in 1..11) {
            search.binding.edtSearch.setText("梦$i")
            search.binding.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        // a term already in the history keeps its place
        search.binding.edtSearch.setText("梦5")
        search.binding.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The eleventh search pushes out 梦1. Repeating 梦5 neither duplicates it nor moves it,
        // which leaves 梦11 down to 梦2.
        assertEquals((11 downTo 2).map { "梦$it" }, search.searchHistory)
        assertEquals(10, search.binding.flowLayoutHistory.childCount)
        // Preferences hold the list as one string joined by '#.#', for example
        // '梦11#.#梦10#.#…#.#梦2'.
        assertEquals((11 downTo 2).joinToString("#.#") { "梦$it" }, AppUtils.getString("dream_search_history", ""))
    }

    /**
     * Only the id, the first-level flag and the replies vary. secondCommentCount is 3 whenever
     * replies are given, more than the two previews, and that is what makes the last preview carry
     * its parent.
     */
    private fun comment(id: Int, first: Boolean, replies: List<CommentInfo>? = null) = CommentInfo(
        id, 1, "", "居民$id", "内容$id", 0L, "", "", 1, first,
        secondCommentCount = replies?.let { 3 }, secondCommentList = replies
    )

    @Test
    fun repliesAreFlattenedUnderTheirComment() {
        // Built with no article extra; only its adapter is used.
        val detail = Robolectric.buildActivity(DreamDetailActivity::class.java).setup().get()
        val first = comment(1, true, listOf(comment(2, false), comment(3, false)))
        val plain = comment(4, true)
        // Each comment is followed by its replies: 1, then 2 and 3, then 4, which has none.
        val rows = detail.adapter.expandSecondComments(listOf(first, plain))
        assertEquals(listOf(1, 2, 3, 4), rows.map { it.commentId })
        // with more than two replies the second preview links to its comment ("共3条回复>")
        assertEquals(first, rows[2].firstCommentInfo)
        assertTrue(!rows[1].showLikeHeart && !rows[2].showLikeHeart)
        // Flattening takes the replies off the comment and leaves secondCommentList null.
        assertNull(first.secondCommentList)
        // flattening again adds only the comment itself
        assertEquals(1, detail.adapter.expandSecondComments(listOf(first)).size)
    }
}
