/*
 * Walks the whole first-visit guide of the Dream tab, screen by screen: profile set-up, the
 * character test, recommended users, then recommended planets, ending back in MainActivity on the
 * chosen planet. Each screen is built by hand from the intent the previous one started, and
 * started() fishes that intent out of the application's queue. Every choice is checked both in the
 * views and on the rig's server, where the viewer's record gathers nickname, sex, avatar, report
 * and follows.
 */
package com.dordetro.jue.ui.dream

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.guide.dialog.AppraisalReportDialog
import app.guide.dialog.GuideState
import app.session.UserSettingsHolder
import com.app.base.BaseApplication
import com.dordetro.health2.R
import com.dordetro.jue.ui.MainActivity
import com.dordetro.jue.ui.guide.QuestionActivity
import com.dordetro.jue.ui.guide.RecommendPlanetActivity
import com.dordetro.jue.ui.guide.RecommendUserActivity
import com.dordetro.jue.ui.guide.SetPersonalInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w360dp-h800dp")
class GuideTest {
    private val rig = DreamRig()
    /**
     * Shadow of the application, whose started-activity queue each screen in the chain adds to.
     */
    private val app = shadowOf(BaseApplication.getApplication())

    @After
    fun tearDown() = rig.close()

    /**
     * Drains the queue until an intent for [cls] appears and discards the others on the way. found
     * keeps the match because waitFor calls the lambda once more to assert, and by then the intent
     * is already off the queue.
     */
    private fun started(cls: Class<*>): Intent {
        found = null
        // The sequence ends when nextStartedActivity returns null, so each pass reads only what
        // has been started so far.
        waitFor { found != null || generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == cls.name }?.also { found = it } != null }
        return found!!
    }

    /**
     * Reset by every started() call, so an earlier match cannot satisfy a later one.
     */
    private var found: Intent? = null

    @Test
    fun firstDreamVisitRunsProfileTestRecommendedUsersAndPlanets() {
        // The second account's dream gives the recommendation step an author to suggest.
        rig.signIn("13800138002")
        rig.post("梦见在云上散步", planetId = 1)
        rig.signIn(rig.phone)
        // the first visit of the Dream tab, with no avatar yet: the profile comes first
        UserSettingsHolder.getSettings().showRecommendPlanet = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.tvTabDream.performClick()
        val profileIntent = started(SetPersonalInfoActivity::class.java)
        // The profile screen is told it opens as part of the recommendation chain.
        assertTrue(profileIntent.getBooleanExtra("is_recommend_user", false))

        val profile = Robolectric.buildActivity(SetPersonalInfoActivity::class.java, profileIntent).setup().get()
        profile.genderFragment.binding.ivFemale.performClick()
        // On each profile step Next stays disabled until that step has a choice.
        waitFor { profile.genderFragment.binding.btnNext.isEnabled }
        profile.genderFragment.binding.btnNext.performClick()
        // the avatar step: Next waits for a picked avatar
        val avatars = { profile.avatarFragment.binding.rvAvatarList }
        // Also waits for position 2 to be laid out, since that avatar is tapped next.
        waitFor { profile.avatarFragment.isVisible && avatars().findViewHolderForAdapterPosition(2) != null }
        assertFalse(profile.avatarFragment.binding.btnNext.isEnabled)
        avatars().findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor { profile.avatarFragment.binding.btnNext.isEnabled }
        assertTrue(avatars().findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.ivAvatar).isSelected)
        profile.avatarFragment.binding.btnNext.performClick()
        waitFor { profile.nicknameFragment.isVisible }
        profile.nicknameFragment.binding.edtNickname.setText("小梦")
        profile.nicknameFragment.binding.btnComplete.performClick()
        val questionIntent = started(QuestionActivity::class.java)
        val me = rig.server.user(rig.phone)
        assertEquals("小梦", me.nickname)
        // Choosing the female icon is stored as sex 0.
        assertEquals(0, me.sex)
        assertTrue(me.headUrl.isNotEmpty())

        // four questions and one dream question; the answer to the last one saves the report
        val question = Robolectric.buildActivity(QuestionActivity::class.java, questionIntent).setup().get()
        val q = question.binding
        q.btnStart.performClick()
        waitFor { q.clQuestion.visibility == View.VISIBLE }
        // Each round picks the first answer, moves on, and waits for Next to disable again, which
        // shows the next question has loaded.
        repeat(4) {
            q.tvAnswer1.performClick()
            waitFor { q.btnNext.isEnabled }
            q.btnNext.performClick()
            waitFor { !q.btnNext.isEnabled }
        }
        // After four rounds the fifth and last question is showing; answering it opens the report
        // with no Next.
        assertEquals("5/5", q.tvIndex.text.toString())
        q.tvAnswer2.performClick()
        waitFor { ShadowDialog.getLatestDialog() is AppraisalReportDialog }
        // The dialog's type line matches the report title the server stored, and the stored
        // character list has four comma-separated parts.
        assertEquals(me.reportTitle, ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvType).text.toString())
        assertEquals(4, me.reportCharacter.split(",").size)
        val enter = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnEnterPlanet)
        assertEquals("进入星球", enter.text.toString())
        enter.performClick()
        val usersIntent = started(RecommendUserActivity::class.java)
        // Entering the planet also closes the question screen behind it.
        assertTrue(question.isFinishing)

        // the author of the dream is recommended; following goes on to the planets
        val users = Robolectric.buildActivity(RecommendUserActivity::class.java, usersIntent).setup().get()
        waitFor { users.binding.rvRecommendUser.findViewHolderForAdapterPosition(0) != null }
        // every recommended user starts selected; a tap deselects, a second one selects again
        val row = users.binding.rvRecommendUser.findViewHolderForAdapterPosition(0)!!.itemView
        row.performClick()
        waitFor { !row.findViewById<View>(R.id.ivFollow).isSelected }
        row.performClick()
        // After two taps the row is selected again and the item's follow flag is true, so entering
        // follows that author.
        waitFor { users.adapter.userList[0].follow && row.findViewById<View>(R.id.ivFollow).isSelected }
        users.binding.btnEnterPlanet.performClick()
        val planetsIntent = started(RecommendPlanetActivity::class.java)
        assertTrue(me.follows.contains(rig.server.user("13800138002").id))

        // the planet picked here is where the Dream tab opens
        val planets = Robolectric.buildActivity(RecommendPlanetActivity::class.java, planetsIntent).setup().get()
        // At least three planets must load so that index 2 exists.
        waitFor { planets.adapter.planetList.size > 2 }
        // false skips the animation, so the current item is 2 at once.
        planets.binding.vpPlanetList.setCurrentItem(2, false)
        planets.binding.btnGo.performClick()
        val mainIntent = started(MainActivity::class.java)
        // Main starts in a cleared task: the chain and the old Main go, a new Main loads its planets and jumps
        val cleared = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Masking with both flags checks that each is set, whatever other flags the intent
        // carries.
        assertEquals(cleared, mainIntent.flags and cleared)
        // GuideState.planetId holds the pick for the new Main to read.
        assertEquals(planets.adapter.planetList[2].oneLabelId, GuideState.planetId)
        val home = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        home.binding.tvTabDream.performClick()
        waitFor { home.dreamHomeFragment.planetFragment?.isAdded == true }
        // The planet at the pager's current page, or null while the list is shorter than that
        // index.
        val shown = { home.dreamHomeFragment.planetFragment!!.let { it.adapter.planetInfoList.getOrNull(it.binding.vpPlanetList.currentItem) } }
        waitFor { shown()?.oneLabelId == GuideState.planetId }
    }
}
