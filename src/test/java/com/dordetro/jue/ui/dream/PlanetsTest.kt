/*
 * Exercises the planet page of the Dream tab against planets and posts seeded through the
 * DreamRig's server store. openPlanets builds MainActivity, switches to the Dream tab and empties
 * the started-activity queue, so later nextStarted calls see only intents caused by the test's
 * clicks. page reaches a planet's view holder through the pager's first child, a RecyclerView, and
 * only works for positions that are currently laid out. The tests cover label colours and clicks,
 * dreamed and want counts, paging and label rotation, the my-planet and report entries, and the
 * empty, error and no-network states with retry.
 */
package com.dordetro.jue.ui.dream

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.sendbar.LabelColors
import app.dream.ui.DreamListAdapter
import app.dream.ui.PlanetAdapter
import app.dream.ui.PlanetListFragment
import app.guide.dialog.AppraisalReportDialog
import app.guide.dialog.GuideState
import app.my.message.MyPlanetDialog
import app.session.UserSettingsHolder
import app.ui2.lastClickTime
import com.app.base.BaseApplication
import com.app.base.net.RxHttp
import com.app.base.ui.view.MultiStateView
import com.dordetro.health2.R
import com.dordetro.jue.been.PlanetInfoResp
import com.dordetro.jue.ui.MainActivity
import com.dordetro.jue.ui.guide.QuestionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w360dp-h800dp")
class PlanetsTest {
    private val rig = DreamRig()

    @After
    fun tearDown() = rig.close()

    /**
     * Waits for a started activity and consumes it, so successive calls return the intents in the
     * order they were started.
     */
    private fun nextStarted(): android.content.Intent {
        val app = shadowOf(BaseApplication.getApplication())
        waitFor { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    /** The Dream tab of the main screen, on its planet page. */
    private fun openPlanets(): PlanetListFragment {
        UserSettingsHolder.getSettings().showRecommendPlanet = false
        GuideState.planetId = -1 // no planet picked in a guide
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.tvTabDream.performClick()
        waitFor { main.dreamHomeFragment.planetFragment?.isAdded == true }
        // what the Sleep tab opened first (its guide) is not ours
        while (shadowOf(BaseApplication.getApplication()).nextStartedActivity != null) continue
        return main.dreamHomeFragment.planetFragment!!
    }

    /**
     * findViewHolderForAdapterPosition gives null for positions that are not laid out, and the
     * cast then throws, so callers wait for a page or jump to it first.
     */
    private fun PlanetListFragment.page(position: Int): PlanetAdapter.PlanetViewHolder =
        (binding.vpPlanetList.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)
            as PlanetAdapter.PlanetViewHolder

    @Test
    fun planetsPageRotateHotLabelsToggleAndOpen() {
        // Six planets with one topic each; the seventh below has sixteen topics, and the value
        // addPlanet returns for it is kept as last so its page can be identified later.
        val names = (1..6).map { "星球$it" }
        names.forEach { rig.server.store().addPlanet(it, "梦见$it", "话题$it") }
        val last = rig.server.store().addPlanet("星海", "梦见星海", *Array(16) { "星海话题$it" })
        // the planet "飞行" (id 1): its topic "俯瞰城市" is the hottest, "空中漫步" the next
        rig.post("梦见俯瞰城市")
        rig.post("又梦见俯瞰城市和空中漫步")
        val planets = openPlanets()
        // Ten is the size of the first load; the next-page step further down relies on position 9
        // being its last page.
        waitFor { planets.adapter.itemCount == 10 && planets.binding.multiStateView.viewState == 0 }

        // the current planet shows its labels, coloured by heat
        val labels = { planets.page(0).binding.planetLabelView.binding.flowLayoutLabel }
        // The first planet shows the two topics the posts above used, with the hotter one first.
        waitFor { labels().childCount == 2 }
        val hot = labels().getChildAt(0) as TextView
        assertEquals("#俯瞰城市", hot.text.toString())
        assertEquals(LabelColors.colorYellow, hot.currentTextColor)
        assertEquals(LabelColors.colorGreen, (labels().getChildAt(1) as TextView).currentTextColor)
        hot.performClick()
        // The label click starts a screen that carries the topic name without its '#'.
        assertEquals("俯瞰城市", nextStarted().getStringExtra("label_name"))
        // a label lists the dreams that carry it: "空中漫步" one of the planet's two
        lastClickTime = 0
        labels().getChildAt(1).performClick()
        val topic = Robolectric.buildActivity(PlanetLabelDreamListActivity::class.java, nextStarted()).setup().get()
        // Only one of the planet's two dreams carries the second topic, so its list shows one
        // item.
        waitFor { (topic.findViewById<RecyclerView>(R.id.rvDreamList).adapter as DreamListAdapter).items.size == 1 }
        planets.page(0).binding.tvTitle.performClick()
        assertEquals(1, nextStarted().getIntExtra("label_id", 0))

        // "dreamed" and "want to dream" go to the server and count on the page
        planets.page(0).binding.ivDreamed.performClick()
        // Only the leading digit is checked, so the count passes whatever text follows it.
        waitFor { planets.page(0).binding.tvDreamed.text.startsWith("1") }
        planets.page(0).binding.ivDreamWant.performClick()
        waitFor { planets.page(0).binding.tvDreamWant.text.startsWith("1") }
        // Reads the planets straight from the server, which confirms that both states were stored
        // and not only drawn.
        val stored = RxHttp.postJson("https://www.server.example/sleepUp/api/label/labelPlanet").addParam("page", 1)
            .execute(PlanetInfoResp::class.java).data.list!![0]
        assertEquals(1, stored.doneState)
        assertEquals(1, stored.wantToDoneState)

        // a swipe up moves to the next planet
        with(planets.binding.vpPlanetList) { beginFakeDrag(); fakeDragBy(-planets.page(0).itemView.height.toFloat()); endFakeDrag() }
        // A scrollState of 0 means the pager has settled after the drag.
        waitFor { planets.binding.vpPlanetList.currentItem == 1 && planets.binding.vpPlanetList.scrollState == 0 }

        // the last page of the first load asks for the next one
        planets.binding.vpPlanetList.setCurrentItem(9, false)
        waitFor { planets.adapter.itemCount == 13 }
        // the labels rotate every 4 s, 15 at a time
        planets.binding.vpPlanetList.setCurrentItem(12, false)
        // After the jump, the holder for 12 exists only once it is laid out, so it is awaited
        // before page(12) is used.
        waitFor { (planets.binding.vpPlanetList.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(12) != null }
        // Position 12 must hold the sixteen-topic planet, with its label view shown.
        waitFor { planets.adapter.planetInfoList[12].oneLabelId == last && planets.page(12).binding.planetLabelView.visibility == View.VISIBLE }
        val rotating = { planets.page(12).binding.planetLabelView.binding.flowLayoutLabel }
        // With 16 topics shown 15 at a time, the first round shows 15 labels and the next round
        // shows the remaining one.
        waitFor { rotating().childCount == 15 }
        waitFor { rotating().childCount == 1 }

        // "my planet" lists the planets the user dreamed in
        planets.binding.rflMyPlanet.performClick()
        waitFor { ShadowDialog.getLatestDialog() is MyPlanetDialog }
        // Only 飞行 has dreams from this user (the two posts above), so it fills the first slot.
        assertEquals("飞行", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvMyPlanet1).text.toString())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivCross).performClick()

        // "my report": no report yet opens the test, a saved one is shown
        planets.binding.rflMyReport.performClick()
        // With no saved report, the click opens QuestionActivity instead of a dialog.
        assertEquals(QuestionActivity::class.java.name, nextStarted().component!!.className)
        // Saving a report through the API makes the next click show the report dialog with this
        // title.
        RxHttp.postJson("https://www.server.example/sleepUp/api/my/testReport/save").addParam("reportTitle", "安静智慧")
            .addParam("reportCharacter", "内向,理性,计划,冷静").addParam("reportResult", "你是一个安静的人").execute(Any::class.java)
        planets.binding.rflMyReport.performClick()
        waitFor { ShadowDialog.getLatestDialog() is AppraisalReportDialog }
        assertEquals("安静智慧", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvType).text.toString())
    }

    @Test
    fun myPlanetFillsOneSlotForEachOfThreePlanets() {
        rig.post("梦见飞行")
        (1..2).forEach { rig.post("梦见$it", rig.server.store().addPlanet("星球$it", "梦见$it", "话题$it")) }
        openPlanets().binding.rflMyPlanet.performClick()
        waitFor { ShadowDialog.getLatestDialog() is MyPlanetDialog }
        val slots = listOf(R.id.tvMyPlanet1, R.id.tvMyPlanet2, R.id.tvMyPlanet3, R.id.tvMyPlanet4)
        // Three planets fill slots 1 to 3 in posting order, and the fourth stays empty.
        assertEquals(listOf("飞行", "星球1", "星球2", ""),
            slots.map { ShadowDialog.getLatestDialog().findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun planetStatesEmptyErrorNoNetworkAndRetry() {
        // With no planets on the server, the first load lands in the empty state.
        rig.server.store().clearPlanets()
        val planets = openPlanets()
        val state = { planets.binding.multiStateView.viewState }
        waitFor { state() == MultiStateView.VIEW_STATE_EMPTY }

        // pull to refresh once there are planets (two: the first page then asks for no next one)
        rig.server.store().addPlanet("星海", "梦见星海", "海浪")
        rig.server.store().addPlanet("云海", "梦见云海", "云朵")
        planets.binding.srlDreamList.isRefreshing = true
        // The refresh listener is called directly, as a pull would call it, after the spinner is
        // turned on.
        refreshListenerOf(planets).onRefresh()
        waitFor { state() == MultiStateView.VIEW_STATE_CONTENT && planets.adapter.itemCount == 2 }

        // a server that cannot be reached: the error view retries
        val url = System.getProperty("jue.server_url")
        // The refresh is sent to port 1 of the local host; the old URL is put back before the
        // error view's retry, which must then reach content again.
        System.setProperty("jue.server_url", "http://127.0.0.1:1")
        refreshListenerOf(planets).onRefresh()
        // Also waits for the spinner to stop, so the failed refresh has ended before the URL is
        // restored.
        waitFor { state() == MultiStateView.VIEW_STATE_ERROR && !planets.binding.srlDreamList.isRefreshing }
        System.setProperty("jue.server_url", url)
        planets.binding.multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).performClick()
        waitFor { state() == MultiStateView.VIEW_STATE_CONTENT }

        // no network has its own view
        val cm = BaseApplication.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        // Removing every network from the ConnectivityManager shadow makes the next refresh show
        // the no-network view rather than the error view.
        shadowOf(cm).clearAllNetworks()
        refreshListenerOf(planets).onRefresh()
        waitFor { state() == MultiStateView.VIEW_STATE_NO_NETWORK }
    }

    /**
     * SwipeRefreshLayout keeps its listener in the private mListener field, so reflection reads it
     * to start a refresh without a drag gesture.
     */
    private fun refreshListenerOf(f: PlanetListFragment) =
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(f.binding.srlDreamList) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
}
