/*
 * Covers commenting on another user's dream from its detail screen: sending, liking, replying, the
 * forbidden-word check and opening the author's page. openDetail posts with the second account and
 * then switches back, so the viewer is never the author. send fills the input and taps send, and
 * each step waits on the adapter or the server before asserting.
 */
package com.dordetro.jue.ui.dream

import android.content.Intent
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.chat.sendbar.CommonDialog
import com.app.base.BaseApplication
import com.dordetro.health2.R
import com.dordetro.jue.ui.my.UserCenterActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
class DreamDetailTest {
    private val rig = DreamRig()

    @After
    fun tearDown() = rig.close()

    private fun DreamDetailActivity.send(text: String) {
        findViewById<TextView>(R.id.cet_content).text = text
        findViewById<View>(R.id.tv_send).performClick()
    }

    /** Another user's dream, opened in its detail by the rig's user. */
    private fun openDetail(text: String): DreamDetailActivity {
        rig.signIn("13800138002")
        val articleId = rig.post(text)
        rig.signIn(rig.phone)
        val intent = Intent(BaseApplication.getApplication(), DreamDetailActivity::class.java)
            .putExtra("article_id", articleId)
        val activity = Robolectric.buildActivity(DreamDetailActivity::class.java, intent).setup().get()
        waitFor { activity.dreamInfo != null }
        return activity
    }

    @Test
    fun commentLikeReplyAndForbiddenWords() {
        val activity = openDetail("梦见一片星空")
        // The dream text sits in the adapter's header view, not in a row.
        assertEquals("梦见一片星空", activity.adapter.headerView!!.findViewById<TextView>(R.id.tvContent).text.toString())

        activity.send("好美的梦")
        waitFor { activity.adapter.items.size == 1 }
        val comment = rig.server.store().comments().single()
        assertEquals("好美的梦", comment.content)
        // A plain send with no reply target is stored as first-level.
        assertTrue(comment.first)

        // like the comment (row 1, after the header)
        val row = { activity.binding.rvDetail.findViewHolderForAdapterPosition(1)!!.itemView }
        row().findViewById<View>(R.id.ibLike).performClick()
        // praiseCommentState turns 1 on the item, and the server stores exactly one liker for the
        // comment.
        waitFor { activity.adapter.items[0].praiseCommentState == 1 }
        assertEquals(1, rig.server.store().comments().single().praised.size)

        // reply to it through the comment sheet
        row().performClick()
        waitFor { ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnReply).performClick()
        // Choosing reply only sets replyTo; the next send goes to that comment.
        waitFor { activity.replyTo?.commentId == comment.id }
        activity.send("我也梦见过")
        waitFor { activity.adapter.items.size == 2 }
        val reply = rig.server.store().comments().last()
        assertEquals("我也梦见过", reply.content)
        // firstLevelId links the reply to its comment's id.
        assertEquals(comment.id, reply.firstLevelId)

        // a forbidden word is marked red and the dialog says so; nothing is stored
        activity.send("一起去赌博")
        // The check stops the send: a CommonDialog opens, the offending word gets one opaque-red
        // span (0xFFFF0000), and the server still holds only the two earlier comments.
        waitFor { ShadowDialog.getLatestDialog() is CommonDialog }
        val edit = activity.findViewById<TextView>(R.id.cet_content)
        val spans = (edit.text as android.text.Spanned).getSpans(0, edit.length(), ForegroundColorSpan::class.java)
        assertEquals(0xFFFF0000.toInt(), spans.single().foregroundColor)
        assertEquals(2, rig.server.store().comments().size)
        (ShadowDialog.getLatestDialog() as AlertDialog).dismiss()
    }

    @Test
    fun authorsAvatarOpensTheirPage() {
        val activity = openDetail("梦见一座灯塔")
        activity.adapter.headerView!!.findViewById<View>(R.id.ivAvatar).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(UserCenterActivity::class.java.name, started.component?.className)
        // The extra must carry the post's author id. -1 is only the default for a missing extra,
        // so a missing extra fails the assertion.
        assertEquals(rig.server.posts().last().authorId, started.getIntExtra("user_info_id", -1))
    }
}
