/*
 * Tests the My section's screens against a StandInServer started for each test: profile, feedback,
 * update check, messages, device help, blacklist and phone rebinding. setUp points jue.server_url
 * at that server and installs a request hook that adds the session token. It then signs in through
 * the send-code and check-code calls and loads the profile into UserSession. tearDown removes the
 * hook and the property and stops the server, so no server or token carries over between tests.
 * waitFor polls a condition while idling the main looper, and otherUser switches to another
 * account to follow or block the test's user and then switches back.
 */
package com.dordetro.jue.ui.my

import android.app.Activity
import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.os.Looper
import android.os.Parcelable
import android.widget.TextView
import app.feature.main.ui.page.QuestionType
import android.view.View
import app.session.UserSession
import app.ui.res.AppContext
import app.util.AppUtils
import app.ui.res.widget.picker.view.popup.BasePickerPopup
import com.app.base.BaseApplication
import com.app.base.net.RxHttp
import com.app.base.net.RxHttpPlugins
import com.dordetro.health2.R
import com.dordetro.jue.been.LoginInfo
import com.dordetro.jue.been.MessageInfoResp
import androidx.recyclerview.widget.RecyclerView
import com.dordetro.jue.been.SmsCodeInfo
import com.dordetro.jue.been.TokenInfo
import com.dordetro.jue.been.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class MyScreensTest {
    private lateinit var server: StandInServer
    private val phone = "13800138000"

    @Before
    fun setUp() {
        // the prefs MyApplication opens at start
        AppUtils.prefs = AppContext.application.getSharedPreferences("brainUp", Context.MODE_PRIVATE)
        // Port 0 asks for any free port, and url() reports the address that was actually bound.
        server = StandInServer().start(0)
        System.setProperty("jue.server_url", server.url())
        // signs in through the login code as the login screen does; the token rides on every
        // request as the app's request decorator sends it (MyApplication is not in the build yet)
        RxHttpPlugins.setRequestFunc { it.param("userToken", UserSession.token.accessToken.orEmpty()); it }
        // Sign-in runs after the hook is installed, and the profile call after sign-in, so that
        // request carries the new token.
        signIn(phone)
        // the profile the My tab loads into the session before its screens open
        UserSession.updateUserInfo(RxHttp.postJson("https://www.sleep-api.example/sleepUp/api/my/home")
            .execute(UserInfo::class.java).data)
    }

    private fun signIn(mobile: String) {
        val sms = RxHttp.postJson("https://www.backend.example/sleepUp/login/sendCode")
            .addParam("mobile", mobile).addParam("type", 1).execute(SmsCodeInfo::class.java)
        // The code is the one the server last sent to this mobile, and it must travel with the
        // codeToken that sendCode returned.
        val login = RxHttp.postJson("https://www.backend.example/sleepUp/login/checkCode")
            .addParam("mobile", mobile).addParam("code", server.lastSmsCode(mobile))
            .addParam("codeToken", sms.data.codeToken).execute(LoginInfo::class.java)
        UserSession.setToken(TokenInfo(login.data.userToken))
    }

    /** [other] signs in and follows (type 1) or blocks (type 4) the test's user; the test's user's token is put back. */
    private fun otherUser(other: String, type: Int): Int {
        // The test user's id is read before the account switch, and the saved token is restored
        // afterwards, so later requests act as the test's user again.
        val me = server.store().user(phone).id
        val mine = UserSession.token
        signIn(other)
        RxHttp.postJson("https://www.app-server.example/sleepUp/api/home/focus")
            .addParam("userInfoId", me).addParam("type", type).execute(Any::class.java)
        UserSession.setToken(mine)
        return server.store().user(other).id
    }

    private fun rows(list: RecyclerView): Int {
        // Nothing lays this list out in these tests, so it is measured unbounded and laid out at
        // 1080x1920 by hand; childCount then counts the rows created for that area.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.childCount
    }

    @After
    fun tearDown() {
        RxHttpPlugins.setRequestFunc(null)
        System.clearProperty("jue.server_url")
        server.shutdown()
    }

    private fun waitFor(what: () -> Boolean) {
        // Polls every 20 ms, running queued main-looper work each round, for at most 10 s; the
        // final assert fails the test if the condition never held.
        val deadline = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun pickerSubmit(wheelValue: Int) {
        val popup = ShadowDialog.getLatestDialog() as BasePickerPopup
        // The latest dialog must be the picker popup, and wheel 0's value is set directly, with no
        // scrolling, before submit.
        popup.wheel(0).value = wheelValue
        popup.findViewById<View>(R.id.btnSubmit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun profileEditIsSavedOnTheServerAndInTheSession() {
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        activity.binding.edtUsername.setText("梦游者")
        click(activity, R.id.flGender)
        // On the gender picker, wheel value 1 gives 男, which the server and the session later
        // store as sex 1.
        pickerSubmit(1)
        assertEquals("男", activity.binding.tvGender.text.toString())
        activity.birthday = null
        click(activity, R.id.ibComplete)
        waitFor { activity.isFinishing }
        val user = server.store().user(phone)
        assertEquals("梦游者", user.nickname)
        assertEquals(1, user.sex)
        // The session is checked too, not only the server.
        assertEquals("梦游者", UserSession.userInfo.nickname)
        assertEquals(1, UserSession.userInfo.sex)
    }

    @Test
    fun birthdayPickerShowsTheDateAndKeepsItsTime() {
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        click(activity, R.id.flBirthday)
        // the year wheel starts at 1990 (the screen's default), set it to 1995
        pickerSubmit(1995)
        // birthday is in epoch milliseconds; only the year changed, so month and day stay at
        // January 1 and the screen shows 1995-01-01.
        val picked = Calendar.getInstance().apply { timeInMillis = activity.birthday!! }
        assertEquals(1995, picked.get(Calendar.YEAR))
        assertEquals(Calendar.JANUARY, picked.get(Calendar.MONTH))
        assertEquals(1, picked.get(Calendar.DAY_OF_MONTH))
        assertEquals("1995-01-01", activity.binding.tvBirthday.text.toString())
    }

    @Test
    fun feedbackIsPostedAndTheScreenCloses() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.binding.edtFeedback.setText("闹钟声音太小")
        click(activity, R.id.rllSubmit)
        waitFor { activity.isFinishing }
        // the help page that opens feedback closes on this result
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val feedback = server.store().feedback()
        assertEquals(1, feedback.size)
        assertEquals("闹钟声音太小", feedback[0].content)
    }

    @Test
    fun emptyFeedbackIsNotSent() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        click(activity, R.id.rllSubmit)
        // Empty feedback neither closes the screen nor reaches the server.
        assertTrue(!activity.isFinishing)
        assertEquals(0, server.store().feedback().size)
    }

    @Test
    fun updateCheckOffersTheNewVersionAndHandsItsLinkToTheDownloader() {
        // The apk link points at this test's server, and version code 999 is the newer version
        // being offered.
        val url = server.url() + "/files/jue-9.9.9.apk"
        server.store().setVersion(999, "9.9.9", 0, "修复若干问题", url)
        val app = AppContext.application
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val sent = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                sent += intent
            }
        }, IntentFilter("com.dordetro.jue.action.ACTION_DOWNLOAD_APP"))
        val activity = Robolectric.buildActivity(AboutAppActivity::class.java).setup().get()
        click(activity, R.id.flCheckUpdate)
        // the update dialog (not the loading one) offers 立即更新
        val update = { (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE) }
        waitFor { update()?.text?.toString() == "立即更新" }
        update()!!.performClick()
        waitFor { sent.isNotEmpty() }
        // Exactly one broadcast is sent, and it carries the link unchanged.
        assertEquals(url, sent.single().getStringExtra("download_app_url"))
    }

    @Test
    fun followMessageIsListedAndOpensTheFollowersPage() {
        // Type 1 makes the other user follow the test's user, which puts one follow message in the
        // list.
        val follower = otherUser("13700137000", 1)
        val activity = Robolectric.buildActivity(MessageListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvMessageList)
        waitFor { rows(list) > 0 }
        list.getChildAt(0).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(UserCenterActivity::class.java.name, started.component?.className)
        // The started page must be for the follower, whose id otherUser returned.
        assertEquals(follower, started.getIntExtra("user_info_id", -1))
        // the row marks its message read on the server
        waitFor { readStates().all { it == 1 } }
    }

    /**
     * Reads page 1 of the test user's messages, 15 per page, from the server; list!! throws if the
     * server sends no list.
     */
    private fun readStates(): List<Int> =
        RxHttp.postJson("https://www.sleep-api.example/sleepUp/api/my/msgs").addParam("page", 1).addParam("pageSize", 15)
            .execute(MessageInfoResp::class.java).data.list!!.map { it.msgReadState }

    @Test
    fun deviceHelpListsTheServersQuestionsAndARowOpensItsAnswer() {
        // The cast to Parcelable selects that putExtra overload for the enum value.
        val intent = Intent(AppContext.application, UseQuestionActivity::class.java)
            .putExtra("question_type", QuestionType.DEVICE as Parcelable)
        val activity = Robolectric.buildActivity(UseQuestionActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvUseQuestionList)
        waitFor { rows(list) == 2 }
        assertEquals("头环连接不上怎么办？", list.getChildAt(0).findViewById<TextView>(R.id.textView).text.toString())
        list.getChildAt(0).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val help = Robolectric.buildActivity(UseQuestionHelpActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val answers = help.findViewById<RecyclerView>(R.id.rvDesList)
        waitFor { rows(answers) == 1 }
        assertTrue(answers.getChildAt(0).findViewById<TextView>(R.id.tvAnswer).text.startsWith("请确认手机蓝牙已打开"))
    }

    @Test
    fun blockedUserIsRemovedFromTheBlacklist() {
        // The other user follows first (type 1), and the test's user then blocks them with type 4.
        val other = otherUser("13600136000", 1)
        // the test's user blocks the other one
        RxHttp.postJson("https://www.app-server.example/sleepUp/api/home/focus")
            .addParam("userInfoId", other).addParam("type", 4).execute(Any::class.java)
        // blocked holds user ids, so the other user's id must be in it.
        assertTrue(server.store().user(phone).blocked.contains(other))
        val activity = Robolectric.buildActivity(BlacklistActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvBlacklist)
        waitFor { rows(list) > 0 }
        list.getChildAt(0).findViewById<View>(R.id.tvRemove).performClick()
        // The remove click must reach the server and leave the blocked list empty.
        waitFor { server.store().user(phone).blocked.isEmpty() }
    }

    @Test
    fun boundPhoneIsChangedWithTheCodeSentToTheNewNumber() {
        val newPhone = "13900139000"
        val activity = Robolectric.buildActivity(ChangeBindPhoneActivity2::class.java).setup().get()
        activity.binding.edtOldPhone.setText(phone)
        activity.binding.edtNewPhone.setText(newPhone)
        click(activity, R.id.tvCountdownTime)
        // The code goes to the new number; the test waits for it on the server and for the screen
        // to hold the codeToken returned with it.
        waitFor { server.lastSmsCode(newPhone) != null && activity.codeToken?.isNotEmpty() == true }
        activity.binding.edtCode.setText(server.lastSmsCode(newPhone))
        click(activity, R.id.btnNextStep)
        waitFor { activity.isFinishing }
        assertEquals(newPhone, server.store().user(newPhone).mobile)
        // The session keeps the new number masked: 13900139000 becomes 139****9000.
        assertEquals("139****9000", UserSession.userInfo.phone)
        // the bar's back arrow shows and closes the screen
        val again = Robolectric.buildActivity(ChangeBindPhoneActivity2::class.java).setup().get()
        val back = again.binding.flToolbar.findViewById<View>(R.id.iv_back)
        assertTrue(back.isShown)
        back.performClick()
        assertTrue(again.isFinishing)
    }
}
