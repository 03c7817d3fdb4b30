/*
 * Drives the dream detail screen through the actions a signed-in user can take on their own dream
 * and on someone else's, and checks both the views and what the rig's server records. Each test
 * posts through the rig, opens DreamDetailActivity on that article, then clicks through sheets and
 * confirm dialogs. After every step it pumps the main looper with waitFor, so server replies land
 * and the next click is not debounced. JUnit builds a new instance per test, so each test gets its
 * own rig, server and session, and tearDown closes the rig so its request hook and server address
 * do not reach the next test.
 */
package com.dordetro.jue.ui.dream

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.chat.sendbar.CommonDialog
import app.chat.sendbar.ShareDialog
import app.dream.ui.CommentDialog
import app.dream.ui.UserActionDialog
import com.app.base.BaseApplication
import com.app.base.net.RxHttp
import com.dordetro.health2.R
import com.dordetro.jue.been.CommentInfo
import com.dordetro.jue.been.DreamInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w360dp-h800dp")
class DreamActionsTest {
    private val rig = DreamRig()
    private val app = BaseApplication.getApplication()

    @After
    fun tearDown() = rig.close()

    /**
     * The dream loads asynchronously after the create–start–resume cycle, so dreamInfo is set only
     * once the wait returns.
     */
    private fun open(articleId: Int): DreamDetailActivity {
        val intent = Intent(app, DreamDetailActivity::class.java).putExtra("article_id", articleId)
        val activity = Robolectric.buildActivity(DreamDetailActivity::class.java, intent).setup().get()
        waitFor { activity.dreamInfo != null }
        return activity
    }

    /**
     * Position 0 is the dream header, so comments start at 1. The !! fails the test when the row
     * is not laid out yet, which is why deeper rows are scrolled to first.
     */
    private fun DreamDetailActivity.row(position: Int) = binding.rvDetail.findViewHolderForAdapterPosition(position)!!.itemView

    private fun latest() = ShadowDialog.getLatestDialog()

    /**
     * Posts as whoever is signed in and returns the id the server assigns. With no [to] the
     * comment is first-level and sends commentId 0; with to = 7 it sends isFirstLevel=false and
     * commentId=7, a reply to comment 7.
     */
    private fun comment(articleId: Int, content: String, to: Int? = null) =
        RxHttp.postForm("https://www.server.example/sleepUp/api/home/sendComment").addParam("articleId", articleId)
            .addParam("content", content).addParam("isFirstLevel", to == null).addParam("commentId", to ?: 0)
            .execute(CommentInfo::class.java).data.commentId

    @Test
    fun ownDreamSharedAsPictureOwnCommentAndDreamDeleted() {
        // Counts delete broadcasts, so the end of the test can require exactly one.
        var deleted = 0
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                deleted++
            }
        }, IntentFilter("com.dordetro.jue.action.ACTION_DELETE_DREAM"))
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.QUERY_ALL_PACKAGES")
        // The rig's own user writes both the dream and the comment, so the viewer owns each of
        // them.
        val articleId = rig.post("梦见一座灯塔")
        comment(articleId, "自己的评论")
        val activity = open(articleId)
        // The single item is the own comment, which arrives after the dream itself.
        waitFor { activity.adapter.items.size == 1 }

        // a screenshot of the dream goes to WeChat
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        activity.binding.ibShare.performClick()
        waitFor { (latest() as? ShareDialog)?.isShowing == true }
        latest().findViewById<View>(R.id.ibWeChat).performClick()
        // The text handed to the share target is read back from the latest AlertDialog's message;
        // it must contain both expected fragments, the second one marking a picture.
        val sent = shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).message.toString()
        assertTrue(sent, sent.contains("祝君好梦") && sent.contains("图片 "))
        ShadowAlertDialog.getLatestAlertDialog().dismiss()

        // the own comment offers delete instead of reply
        activity.row(1).performClick()
        waitFor { latest() is CommentDialog }
        // The sheet for one's own comment hides reply. Delete then opens a CommonDialog whose btn1
        // confirms it.
        assertEquals(View.GONE, latest().findViewById<View>(R.id.btnReply).visibility)
        latest().findViewById<View>(R.id.btnDelete).performClick()
        waitFor { latest() is CommonDialog }
        latest().findViewById<View>(R.id.btn1).performClick()
        waitFor { activity.adapter.items.isEmpty() }
        // The server keeps the comment row and flags it deleted, so single() still finds it.
        assertTrue(rig.server.store().comments().single().deleted)

        // more actions on the own dream: delete only
        activity.binding.ibMoreActions.performClick()
        waitFor { latest() is UserActionDialog }
        // The sheet for one's own dream likewise hides report and leaves delete.
        assertEquals(View.GONE, latest().findViewById<View>(R.id.btnReport).visibility)
        latest().findViewById<View>(R.id.btnDelete).performClick()
        waitFor { latest() is CommonDialog }
        latest().findViewById<View>(R.id.btn1).performClick()
        // Deleting the dream finishes the screen. The post flag, the broadcast count and the
        // result intent are checked only after that.
        waitFor { activity.isFinishing }
        assertTrue(rig.server.posts().single().deleted)
        assertEquals(1, deleted)
        // The result hands the dream back with isDelete set, for the screen that started the
        // detail.
        assertTrue(shadowOf(activity).resultIntent.getParcelableExtra<DreamInfo>("dream_info")!!.isDelete)
    }

    @Test
    fun othersDreamReportedAuthorBlockedAndRepliesOpen() {
        // The second account writes the dream, a first-level comment and three replies to it. The
        // rig's user then signs back in to view them as someone who is not the author.
        rig.signIn("13800138002")
        val articleId = rig.post("梦见一只会说话的猫")
        val first = comment(articleId, "猫说了什么")
        repeat(3) { comment(articleId, "回复$it", to = first) }
        rig.signIn(rig.phone)
        val activity = open(articleId)
        // the comment and its first two replies; the second shows the count
        waitFor { activity.adapter.items.size == 3 }
        // Row 3 can lie below the fold on an 800dp screen, so it is scrolled into view before its
        // holder is looked up.
        activity.binding.rvDetail.scrollToPosition(3)
        waitFor { activity.binding.rvDetail.findViewHolderForAdapterPosition(3) != null }
        val count = activity.row(3).findViewById<TextView>(R.id.tvReplyCount)
        // The count reports all three replies, not the two that are shown.
        assertEquals("共3条回复>", count.text.toString())
        count.performClick()
        // peek leaves the intent queued, so nextStartedActivity can take it on the next line.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val replies = shadowOf(app).nextStartedActivity
        assertEquals(SecondCommentListActivity::class.java.name, replies.component!!.className)
        // The reply list receives the whole first comment, matched by the id the server returned
        // when it was posted.
        assertEquals(first, replies.getParcelableExtra<CommentInfo>("first_comment_info")!!.commentId)

        activity.binding.ibMoreActions.performClick()
        waitFor { latest() is UserActionDialog }
        // Kept in a local because reporting closes this sheet, and its own isShowing is what the
        // wait below checks.
        val sheet = latest()
        // On someone else's dream delete is hidden and report and block are offered.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.btnDelete).visibility)
        sheet.findViewById<View>(R.id.btnReport).performClick()
        waitFor { rig.server.posts().single().tipOffs.isNotEmpty() }
        waitFor { !sheet.isShowing }

        activity.binding.ibMoreActions.performClick()
        // isShowing is needed too, since latest() can still return the closed sheet from the
        // report step until the new one shows.
        waitFor { latest() is UserActionDialog && latest().isShowing }
        latest().findViewById<View>(R.id.btnPullBlack).performClick()
        // Blocking adds the author's id to the viewer's block list on the server.
        waitFor { rig.server.user(rig.phone).blocked.contains(rig.server.user("13800138002").id) }
    }
}
