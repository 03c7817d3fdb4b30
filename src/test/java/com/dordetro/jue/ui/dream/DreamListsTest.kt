/*
 * Checks the dream lists. One test opens a planet's label list, which folds long dreams behind a
 * clickable span, and uses it to follow an author and mark a dream as dreamed. The other searches,
 * which stores history and opens a result list of matches. Rows are read through their view
 * holders, so each test waits until position 0 is laid out before touching it, and actions are
 * verified on the rig's server.
 */
package com.dordetro.jue.ui.dream

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.app.base.BaseApplication
import com.dordetro.health2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w360dp-h800dp")
// text is measured for real, so a long dream takes more than three lines
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DreamListsTest {
    private val rig = DreamRig()

    @After
    fun tearDown() = rig.close()

    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun planetListFoldsLongDreamsAndFollowsAndMarksDreamed() {
        rig.signIn("13800138002")
        // Six repeats of the sentence run well past three measured lines at 360dp, so this dream
        // is folded.
        val long = "我梦见自己走进一座很大的图书馆，书架一直延伸到看不见的地方，".repeat(6)
        rig.post("梦见下雨", planetId = 1)
        // It is posted after the short dream yet appears as row 0, so the list shows the newer
        // post first.
        val articleId = rig.post(long, planetId = 1)
        rig.signIn(rig.phone)
        val intent = Intent(BaseApplication.getApplication(), PlanetLabelDreamListActivity::class.java)
            .putExtra("label_id", 1).putExtra("label_name", "飞行")
        val activity = Robolectric.buildActivity(PlanetLabelDreamListActivity::class.java, intent).setup().get()
        val list = { activity.findViewById<RecyclerView>(R.id.rvDreamList) }
        waitFor { list().adapter!!.itemCount > 0 && list().findViewHolderForAdapterPosition(0) != null }
        val content = list().row(0).findViewById<TextView>(R.id.tvContent)
        assertTrue(content.text.endsWith("…全文"))
        (content.text as Spanned).getSpans(0, content.length(), ClickableSpan::class.java).single().onClick(content)
        assertTrue(content.text.startsWith(long) && content.text.contains("收起"))
        // three lines or fewer are shown whole
        assertEquals("梦见下雨", list().row(1).findViewById<TextView>(R.id.tvContent).text.toString())

        // Row 0's follow and dreamed buttons act on the long dream's author and post.
        list().row(0).findViewById<View>(R.id.tvFollow).performClick()
        waitFor { rig.server.user(rig.phone).follows.contains(rig.server.user("13800138002").id) }
        list().row(0).findViewById<View>(R.id.ivDreamed).performClick()
        waitFor { rig.server.posts().single { it.id == articleId }.done.isNotEmpty() }
        // tvDreamed leads with the count, so after one mark it starts with 1.
        waitFor { list().row(0).findViewById<TextView>(R.id.tvDreamed).text.startsWith("1") }
    }

    @Test
    fun searchKeepsHistoryAndListsMatches() {
        rig.post("梦见和朋友在海边看日落")
        rig.post("梦见考试迟到")
        val search = Robolectric.buildActivity(DreamSearchActivity::class.java).setup().get()
        // hot labels come from the server
        waitFor { search.binding.flowLayoutHot.childCount > 0 }
        search.binding.edtSearch.setText("海边")
        // The IME search action records the term at once, as a history chip and in preferences,
        // and starts the result screen.
        search.binding.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(1, search.binding.flowLayoutHistory.childCount)
        assertEquals("海边", AppUtils.getString("dream_search_history", ""))
        val next = shadowOf(search).nextStartedActivity
        assertEquals(DreamSearchResultActivity::class.java.name, next.component!!.className)

        // The captured intent is reused to build the result screen, so it gets exactly the extras
        // the search sent.
        val result = Robolectric.buildActivity(DreamSearchResultActivity::class.java, next).setup().get()
        val list = { result.findViewById<RecyclerView>(R.id.rvDreamList) }
        waitFor { list().findViewHolderForAdapterPosition(0) != null }
        // Only the dream containing the term comes back.
        assertEquals(1, (list().adapter as app.dream.ui.DreamListAdapter).items.size)
        assertEquals("梦见和朋友在海边看日落",
            list().row(0).findViewById<TextView>(R.id.tvContent).text.toString())
    }
}
