/*
 * Drives the real screens reached from the My tab under Robolectric, against the in-process server
 * that Nights starts and signs in. Each test seeds server state through call and post, opens
 * screens with open, acts through tap, and waits with await or started until the app's replies
 * have reached the main thread. It then checks views, stored settings or the server's records.
 * setUp gives the session a fresh token and profile before each test. tearDown destroys every
 * opened screen in reverse order and then stops the server, so nothing carries over into the next
 * test.
 */
package com.dordetro.jue.ui.my

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chat.sendbar.CommonDialog
import app.chat.sendbar.ShareDialog
import app.session.UserSession
import app.session.UserSettingsHolder
import app.ui2.lastClickTime
import app.util.AppUtils
import app.util.JsonUtils
import com.app.base.net.RxHttp
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity
import com.dordetro.health2.R
import com.dordetro.jue.SplashActivity
import com.dordetro.jue.been.TokenInfo
import com.dordetro.jue.been.UserInfo
import com.dordetro.jue.ui.MainActivity
import com.dordetro.jue.ui.account.LoginActivity
import com.dordetro.jue.ui.dream.DreamDetailActivity
import com.dordetro.jue.ui.sleep.record.Nights
import com.dordetro.jue.ui.sleep.start.Kang2sStartFragmentGuideActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.Calendar

/** The My tab and the screens it opens, in the real application, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MyTabTest {
    private val nights = Nights() // signs 13800000001 in; the app's requests carry its token
    private val server = nights.server
    private val phone = "13800000001"
    /**
     * A second account, used as the other side of follows, comments and posts.
     */
    private val other = "13700137000"
    /**
     * A plain client for call, apart from the app's RxHttp layer; the token hook Nights installs
     * does not reach it, so call adds its own token.
     */
    private val http = OkHttpClient()

    @Before
    fun setUp() {
        Glide.tearDown() // Glide of an earlier test holds that test's cache dir
        // Signs in again for a token of its own and loads the profile through the app's request
        // layer, so screens that read UserSession start signed in with current data.
        UserSession.setToken(TokenInfo(server.signIn(phone)))
        UserSession.updateUserInfo(RxHttp.postJson("https://www.sleep-api.example/sleepUp/api/my/home")
            .execute(UserInfo::class.java).data)
    }

    /**
     * Controllers in the order they were opened; tearDown walks the list backwards, so later
     * screens go before the ones that opened them.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** Opens a screen; every screen opened is closed after the test, so none hears a later test's broadcasts. */
    private fun <A : Activity> open(screen: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(screen, intent).also { opened += it }.setup().get()

    @After
    fun tearDown() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        // Runs after the screens are destroyed: close clears the request hook and the server
        // address, then stops the server.
        nights.close()
    }

    /** [mobile] calls the server as its app would. */
    private fun call(mobile: String, path: String, vararg kv: Pair<String, Any?>) {
        // A fresh token for mobile is added, so a call acts as that account whoever the app is
        // signed in as; a kv pair named userToken would be replaced, because the later pair wins
        // in mapOf.
        val body = JsonUtils.objectMapper.writeValueAsString(mapOf(*kv, "userToken" to server.signIn(mobile)))
        // execute blocks until the reply arrives, so the server's state has changed before the
        // caller reads it; the response is closed unread.
        http.newCall(Request.Builder().url(server.url() + "/sleepUp/" + path)
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().close()
    }

    private fun post(mobile: String, text: String): Int {
        call(mobile, "api/publish/dreamMsg", "oneLabelId" to 1, "anonymity" to 1, "article" to text)
        // Relies on the blocking call above: the new post is the server's last one, so its id is
        // the one returned.
        return server.posts().last().id
    }

    private fun await(what: () -> Boolean) {
        // Zeroes lastClickTime before every wait and every tap, so each tap in a test starts from
        // the same value.
        lastClickTime = 0
        nights.await(what)
    }

    private fun tap(view: View) {
        lastClickTime = 0
        view.performClick()
        // Runs what the click posted to the main looper before returning; replies from the network
        // still need await.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun rows(list: RecyclerView): Int {
        // A fixed 1080×1920 measure and layout makes the RecyclerView create its visible rows;
        // childCount counts those rows, not the adapter's items.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.childCount
    }

    private fun started(from: Activity): Intent {
        // Peeking leaves the intent queued; the read below removes it, so two started calls in a
        // row return two successive intents.
        await { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    @Test
    fun myTabShowsTheHeaderAndAPullReloadsTheDayReports() {
        val me = server.user(phone).apply { nickname = "夜行者"; headUrl = server.url() + "/page/share.png" }
        // The other account following this one leaves one unread message, which selects the unread
        // icon checked below.
        call(other, "api/home/focus", "userInfoId" to me.id, "type" to 1) // one unread message
        val main = open(MainActivity::class.java)
        tap(main.binding.tvTabMy)
        val my = main.myFragment
        assertEquals(View.GONE, my.binding.toolbar.findViewById<View>(R.id.iv_back).visibility) // a tab has no back
        await { my.binding.tvUserName.text.toString() == "夜行者" }
        assertEquals("1个日夜", my.binding.tvDays.text.toString())
        assertEquals(R.drawable.ic_message_unread, shadowOf(my.binding.ivMessage.drawable).createdFromResId)
        // The avatar comes from the server's share.png, set as headUrl above.
        await { my.binding.ivAvatar.drawable != null }
        // the tab asks again each time it is shown
        server.user(phone).nickname = "梦旅人"
        tap(main.binding.tvTabSleepUp)
        // Leaving the tab and coming back makes it ask the server again, so the changed nickname
        // shows.
        tap(main.binding.tvTabMy)
        await { my.binding.tvUserName.text.toString() == "梦旅人" }

        // a night slept while the tab shows appears after a pull
        await { my.dayFragment.adapter.headerView != null }
        // Waiting for the header first means the first load is done, so the report counted below
        // comes from the refresh; night(2) records an 11-minute night, long enough for a report.
        nights.night(2)
        // The listener is private, so it is read by reflection and invoked as a finished pull
        // would invoke it.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(my.binding.srlReportList) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        await { my.dayFragment.adapter.items.size == 1 }
    }

    @Test
    fun messagesPageOnAndCommentAndHistoryRowsOpenTheDream() {
        val dream = post(phone, "梦见在海上飞")
        // 16 comments plus one label/done call make 17 messages; the first page holds 15, and the
        // scroll below loads the other 2.
        repeat(16) { call(other, "api/home/sendComment", "articleId" to dream, "content" to "评论$it") }
        call(other, "api/label/done", "articleId" to dream, "type" to 1)

        val messages = open(MessageListActivity::class.java)
        val list = messages.findViewById<RecyclerView>(R.id.rvMessageList)
        await { rows(list) > 0 }
        val adapter = list.adapter as app.my.message.MessageAdapter
        assertEquals(15, adapter.items.size)
        // The first message row starts the dream detail for the post, with its id as article_id.
        tap(list.getChildAt(0))
        assertEquals(dream, started(messages).getIntExtra("article_id", -1))
        list.scrollBy(0, 100_000) // to the end of the first page
        await { adapter.items.size == 17 }

        // history: who dreamed the same dream; a row opens it
        val history = open(HistoryMessageActivity::class.java)
        val dreamed = history.findViewById<RecyclerView>(R.id.rvMessageList)
        await { rows(dreamed) > 0 }
        tap(dreamed.getChildAt(0))
        val open = started(history)
        assertEquals(DreamDetailActivity::class.java.name, open.component?.className)
        assertEquals(dream, open.getIntExtra("article_id", -1))

        // commented: the row names the one replied to, the dream's author
        call(phone, "api/home/sendComment", "articleId" to post(other, "梦见一条鲸鱼"), "content" to "我也梦到过")
        // Switches the history screen to its commented list, shown in rvDreamList.
        tap(history.binding.llCommented)
        val commented = history.findViewById<RecyclerView>(R.id.rvDreamList)
        await { rows(commented) > 0 }
        assertEquals("回复@${server.user(other).name()}：我也梦到过", commented.getChildAt(0).findViewById<TextView>(R.id.tvCommenter).text.toString())

        // the screen is made again (as on a rotation) with its lists
        val again = opened.last().recreate().get() as HistoryMessageActivity
        await { rows(again.findViewById(R.id.rvMessageList)) > 0 }
    }

    @Test
    fun settingsClearTheCacheStoreTheSwitchesShareAndOpenTheGuide() {
        val app = RuntimeEnvironment.getApplication()
        // 1536 bytes in the image cache folder: 1536 / 1024 = 1.50KB.
        File(app.cacheDir, "image_manager_disk_cache").apply { mkdirs() }.resolve("a.0").writeBytes(ByteArray(1536))
        val settings = open(SettingActivity::class.java)
        assertEquals("1.50KB", settings.binding.tvCacheSize.text.toString())
        tap(settings.binding.flClearCache)
        val looper = shadowOf(Looper.getMainLooper())
        // Each poll also moves the main looper's clock forward 200 ms, so work the clear posts
        // with a delay runs until the size reads 0B.
        await { looper.idleFor(Duration.ofMillis(200)); settings.binding.tvCacheSize.text.toString() == "0B" }

        // the switches are stored where the settings are read from at start
        tap(settings.binding.switchAutoConnect)
        tap(settings.binding.switchMobileNetwork)
        // Each default is the opposite of the expected value, so a key that was never written
        // fails instead of passing on its default.
        assertTrue(AppUtils.getBoolean("auto_connect_device", false))
        assertFalse(AppUtils.getBoolean("allow_mobile_net_upload", true))
        // The in-memory settings must agree with what was stored.
        assertTrue(UserSettingsHolder.getSettings().autoConnectDevice)

        // share the app to WeChat: the share stand-in shows the app's page from the server
        // (no storage permission: Android 13 and later grant none)
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE",
            "android.permission.QUERY_ALL_PACKAGES")
        // With the share target's package installed, the share dialog reaches it; what was sent is
        // read from the latest AlertDialog's message.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        tap(settings.binding.flShareApp)
        await { (ShadowDialog.getLatestDialog() as? ShareDialog)?.isShowing == true }
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.ibWeChat))
        val sent = shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).message.toString()
        assertTrue(sent, sent.contains(server.url() + "/page/share.html"))

        // usage guide: the device guide, not as a first start
        tap(settings.binding.flUsageGuide)
        val guideIntent = started(settings)
        // The default is true, so the extra must be present and false.
        assertFalse(guideIntent.getBooleanExtra("isFirstStart", true))
        // The guide is opened with the very intent Settings sent, extras included.
        val guide = open(Kang2sStartFragmentGuideActivity::class.java, guideIntent)
        tap(guide.binding.tvKang2sDevice)
        tap(guide.binding.ivBtnNext)
        assertEquals(View.VISIBLE, guide.binding.llGuide2.visibility)
    }

    @Test
    fun passwordIsSetThenChangedWithTheCodeSentToThePhone() {
        val settings = open(SettingActivity::class.java)
        assertEquals("未设置", settings.binding.tvSetPwdStatus.text.toString())
        tap(settings.binding.flSettingPassword)
        // With no password yet, the tap leads straight to SetPasswordActivity.
        val set = open(SetPasswordActivity::class.java, started(settings))
        set.binding.edtPassword.setText("sleep1234")
        set.binding.edtPasswordAgain.setText("sleep1234")
        tap(set.binding.btnConfirm)
        await { set.isFinishing }
        // Once the screen finishes, the server holds the password as typed.
        assertEquals("sleep1234", server.user(phone).passwd)

        // now set: the phone is verified first
        tap(settings.binding.flSettingPassword)
        val verify = open(VerifyPhoneActivity::class.java, started(settings))
        verify.binding.edtPhone.setText(phone)
        tap(verify.binding.btnNextStep)
        // Both must hold: the screen has moved to its code step, and the server has issued a code
        // for the phone.
        await { verify.step == verify.stepCode && server.lastSmsCode(phone) != null }
        // In the code step, the same edtPhone field takes the code.
        verify.binding.edtPhone.setText(server.lastSmsCode(phone))
        tap(verify.binding.btnNextStep)
        await { verify.isFinishing }
        // The change screen is started by the verify screen, not by Settings.
        val change = open(SetPasswordActivity::class.java, started(verify))
        change.binding.edtPassword.setText("dream5678")
        change.binding.edtPasswordAgain.setText("dream5678")
        tap(change.binding.btnConfirm)
        await { change.isFinishing }
        assertEquals("dream5678", server.user(phone).passwd)
    }

    @Test
    fun presetAvatarIsSavedWithTheProfileWithNoStoragePermissionAsked() {
        val profile = open(ProfileActivity::class.java)
        tap(profile.binding.tvChangeAvatar)
        val pick = started(profile)
        val avatars = open(ChangeAvatarActivity::class.java, pick)
        val list = avatars.findViewById<RecyclerView>(R.id.rvAvatarList)
        // Scrolls a tile into view, waits until layout gives it a view holder, then taps that
        // tile's item view.
        val tapTile = { position: Int ->
            list.scrollToPosition(position)
            await { rows(list) > 0 && list.findViewHolderForAdapterPosition(position) != null }
            tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
        }
        // the last tile opens the gallery: PictureSelector's screen
        tapTile(list.adapter!!.itemCount - 1)
        // The started intent is resolved through the package manager to the activity that would
        // handle it.
        assertEquals(PictureSelectorWeChatStyleActivity::class.java.name, avatars.packageManager.resolveActivity(started(avatars), 0)?.activityInfo?.name)
        tapTile(0)
        await { avatars.isFinishing }
        // The picker's result code and data are handed to the profile screen here, matched to the
        // pick intent that started the picker.
        shadowOf(profile).receiveResult(pick, shadowOf(avatars).resultCode, shadowOf(avatars).resultIntent)
        tap(profile.binding.ibComplete)
        await { profile.isFinishing }
        val saved = server.user(phone).headUrl
        // The saved headUrl lies under the server's /files/, and the session's copy matches it.
        assertTrue(saved, saved.startsWith(server.url() + "/files/"))
        assertEquals(saved, UserSession.userInfo.headUrl)
    }

    @Test
    fun signingOutLeavesOnlyLoginALoginLandsOnMainAndCancellingTheAccountGoesBackToLogin() {
        // Built as a controller rather than through open, so that newIntent can be delivered to it
        // below; it is still added to opened for teardown.
        val main = Robolectric.buildActivity(MainActivity::class.java).also { opened += it }.setup()
        val settings = open(SettingActivity::class.java)
        tap(settings.binding.flSignOut)
        // Drains every intent recorded so far and keeps the last one aimed at MainActivity; the
        // queue is left empty, so the started call below waits for an intent sent after this
        // point.
        val relogin = generateSequence { shadowOf(settings).nextStartedActivity }.last { it.component?.className == MainActivity::class.java.name }
        // Main is single-task: Android closes Settings above it and hands it the intent; Main goes too
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, settings.packageManager.resolveActivity(relogin, 0)!!.activityInfo.launchMode)
        // Delivers the intent to the single-task Main as Android would; Main then finishes and the
        // session's token is empty.
        main.newIntent(relogin)
        assertTrue(main.get().isFinishing && UserSession.token.accessToken.isNullOrEmpty())
        val login = open(LoginActivity::class.java, started(settings).also { assertEquals(LoginActivity::class.java.name, it.component?.className) })

        // a code login goes on through Splash, the task's root now, to Main
        tap(login.binding.tvSubtitle)
        login.binding.edtPhone.setText(phone)
        tap(login.binding.tvVerifyCode)
        // The send button turns disabled once the code has gone out, and only then is the code
        // read from the server.
        await { !login.binding.tvVerifyCode.isEnabled } // the code is sent
        // The SMS code goes into the password field for this login.
        login.binding.edtPassword.setText(server.lastSmsCode(phone))
        tap(login.binding.btnLogin)
        await { !UserSession.token.accessToken.isNullOrEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500)) // the success toast goes on by itself
        // Turned off before Splash opens; with them off, the intent checked next is Main's.
        UserSettingsHolder.getSettings().apply { showGuide = false; showPrivacyStatement = false }
        open(SplashActivity::class.java, started(login).also { assertEquals(SplashActivity::class.java.name, it.component?.className) })
        // started consumed Splash's intent above, so this second call reads the one after it.
        assertEquals(MainActivity::class.java.name, started(login).component?.className)

        // Taken before the cancel, to check the server's record afterwards.
        val me = server.user(phone)
        val again = open(SettingActivity::class.java)
        tap(again.binding.flLogout)
        tap((ShadowDialog.getLatestDialog() as CommonDialog).findViewById<View>(R.id.btn2)!!)
        val back = started(again)
        assertEquals(MainActivity::class.java.name, back.component?.className)
        // Like the stored key below, the extra is read with the opposite default, so it must
        // actually be set.
        assertTrue(back.getBooleanExtra("login", false))
        assertTrue(me.cancelled)
        assertTrue(AppUtils.getBoolean("show_privacy_statement", false))
    }

    @Test
    fun residentsUnfollowAndTheUsersPageListsTheirDreams() {
        // The other account may not exist on the server until it signs in, so the lookup falls
        // back to signing in first.
        val them = server.user(other) ?: run { server.signIn(other); server.user(other) }
        call(phone, "api/home/focus", "userInfoId" to them.id, "type" to 1)
        post(other, "梦见一只会说话的猫")
        val residents = open(ResidentListActivity::class.java)
        val list = residents.findViewById<RecyclerView>(R.id.rvResidentList)
        await { rows(list) > 0 }
        // The row's follow button unfollows, which empties this account's follows on the server.
        tap(list.getChildAt(0).findViewById<View>(R.id.tvFollow))
        await { server.user(phone).follows.isEmpty() }
        tap(list.getChildAt(0))
        val center = open(UserCenterActivity::class.java, started(residents))
        // The number on the first tab counts the one post made above.
        await { center.tab1Binding.tvNumber.text.toString() == "1" }
        val posts = center.myPostFragment.binding.rvMyPost
        await { rows(posts) > 0 }
    }

    @Test
    fun dreamRecordLabelsEachYearAndReloadsOnAPost() {
        post(phone, "去年的梦")
        // Moves the older post back 400 × 24 × 3600 × 1000 = 34,560,000,000 ms, which is 400 days;
        // the assertion below expects it under the year before the current one.
        server.posts().last().time -= 400L * 24 * 3600 * 1000
        post(phone, "今年的梦")
        val record = open(DreamRecordActivity::class.java)
        await { record.adapter.items.size == 2 }
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // Years are listed newest first.
        assertEquals(listOf("${year}年", "${year - 1}年"), record.adapter.items.map { it.year })
        post(phone, "新的梦")
        // The broadcast sent after a post makes the record screen load again, so the third post
        // appears.
        AppUtils.sendBroadcast(record, Intent("com.dordetro.jue.action.ACTION_POST_DREAM"))
        await { record.adapter.items.size == 3 }
    }
}
