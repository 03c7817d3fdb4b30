/*
 * Drives the "my" tab: it wires debounced click handlers to games, tests and description pages,
 * loads the latest report from the server, and refreshes the greeting, avatar and message wall
 * each time the fragment becomes visible. initData loads the report and registers updateReceiver,
 * and onDestroy unregisters it, so the two calls must stay paired on the same activity. Each
 * network result is parsed into a model and handed to a callback object built with this fragment;
 * RxLife binds the request to the fragment's lifecycle and delivers on the main thread. A one-time
 * guide over the dreamland entry is shown while the homeMyFirst config flag is set, and the flag
 * is then cleared.
 */
package com.dordetro.health2.ui.business.my

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.app.base.net.RxHttp
import com.app.base.ui.BaseFragment
import com.app.base.widget.guide.view.GuideBuilder
import com.app.base.widget.guide.view.TipComponent
import app.ui2.setDebouncedClickListener as clickNoRepeat
import com.kit.core.view.util.ext.load
import com.kit.core.view.util.ext.registerBroadcastReceiver
import com.kit.core.view.util.ext.unregisterBroadcastReceiver
import com.dordetro.health2.R
import com.dordetro.health2.been.MyMessage
import com.dordetro.health2.been.MyReport
import com.dordetro.health2.been.SleepModeInfo
import com.dordetro.health2.common.DateFormatUtil
import com.dordetro.health2.common.config.AppConfigHolder
import com.dordetro.health2.common.config.SysUser
import com.dordetro.health2.ui.PageDescActivity
import com.dordetro.health2.ui.business.game.FocusGameActivity
import com.dordetro.health2.ui.business.game.MemoryGameActivity
import com.dordetro.health2.ui.business.game.ReactionGameActivity
import com.dordetro.health2.ui.business.record.DreamlandActivity
import com.dordetro.health2.ui.business.test.BrainAbilityTestActivity
import com.dordetro.health2.ui.business.test.MentalTestActivity
import com.dordetro.health2.ui.view.LoopShowMessageView
import com.rxjava.rxlife.RxLife
import m.v.s_2
import org.jetbrains.anko.support.v4.startActivity
import java.util.Calendar

class MyFragment : BaseFragment() {
    /**
     * Report whose sfSleepAidId the receiver compares against; while it is null, only broadcasts
     * without a valid id trigger a reload.
     */
    var lastReport: MyReport? = null

    val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra yields -1, so a broadcast without "sfSleepAidId" always reloads. For
            // example, id 12 reloads only when lastReport.sfSleepAidId is also 12; any other id is
            // ignored.
            val sfSleepAidId = intent.getIntExtra("sfSleepAidId", -1)
            if (sfSleepAidId < 0) {
                loadLastReport()
            } else if (lastReport != null && sfSleepAidId == lastReport!!.sfSleepAidId) {
                loadLastReport()
            }
        }
    }

    /**
     * Both shown callers rely on the default true and show the loading indicator; passing false
     * refreshes silently. The response is parsed as MyReport and handled by LastReportCallback.
     */
    fun loadLastReport(showRefresh: Boolean = true) {
        if (showRefresh) showLoading(false)
        RxHttp.postJson("https://www.sleepapp.example/health-web/brainBeneGame/getLastMyReport")
            .applyParser(MyReport::class.java)
            .`as`(RxLife.asOnMain(this)).subscribe(LastReportCallback(this))
    }

    override fun getLayoutId() = R.layout.fragment_my

    /**
     * Runs once per view. The handlers read their state at click time, so later changes to
     * sleepHelping or other flags still apply.
     */
    override fun initViews() {

        // Overwrites the spacer's height in place, which relies on the inflated layout already
        // having given it layoutParams.
        requireView().findViewById<View>(R.id.v_status_bar).also {
            it.layoutParams.height = s_2.L()
        }

        requireView().findViewById<FrameLayout>(R.id.fl_avatar).clickNoRepeat {
            startActivity<SettingActivity>()
        }

        requireView().findViewById<ConstraintLayout>(R.id.cl_memory_game).clickNoRepeat {
            // The three games and the two tests share this gate: while sleepHelping is true, a
            // click shows a toast instead of opening the screen.
            if (!SleepModeInfo.sleepHelping)
                startActivity<MemoryGameActivity>()
            else
                Toast.makeText(requireActivity(), R.string.sleep_mode_and_serious_help, Toast.LENGTH_SHORT).show()
        }

        requireView().findViewById<ConstraintLayout>(R.id.cl_reaction_game).clickNoRepeat {
            if (!SleepModeInfo.sleepHelping)
                startActivity<ReactionGameActivity>()
            else
                Toast.makeText(requireActivity(), R.string.sleep_mode_and_serious_help, Toast.LENGTH_SHORT).show()
        }

        requireView().findViewById<ConstraintLayout>(R.id.cl_focus_game).clickNoRepeat {
            if (!SleepModeInfo.sleepHelping)
                startActivity<FocusGameActivity>()
            else
                Toast.makeText(requireActivity(), R.string.sleep_mode_and_serious_help, Toast.LENGTH_SHORT).show()
        }

        requireView().findViewById<ConstraintLayout>(R.id.cl_mental_health_test).clickNoRepeat {
            if (!SleepModeInfo.sleepHelping)
                startActivity<MentalTestActivity>()
            else
                Toast.makeText(requireActivity(), R.string.sleep_mode_and_serious_help, Toast.LENGTH_SHORT).show()
        }

        requireView().findViewById<ConstraintLayout>(R.id.cl_brain_ability_test).clickNoRepeat {
            if (!SleepModeInfo.sleepHelping)
                startActivity<BrainAbilityTestActivity>()
            else
                Toast.makeText(requireActivity(), R.string.sleep_mode_and_serious_help, Toast.LENGTH_SHORT).show()
        }

        requireView().findViewById<ConstraintLayout>(R.id.cl_dreamland_message).clickNoRepeat {
            startActivity<DreamlandActivity>()
        }

        requireView().findViewById<ConstraintLayout>(R.id.cl_app_function_introduction).clickNoRepeat {
            // These three entries open the same activity and differ only in the page_desc_type
            // extra (6, 7 or 8).
            startActivity<PageDescActivity>("page_desc_type" to 6)
        }

        requireView().findViewById<ConstraintLayout>(R.id.cl_healthy_sleep_science).clickNoRepeat {
            startActivity<PageDescActivity>("page_desc_type" to 7)
        }

        requireView().findViewById<ConstraintLayout>(R.id.cl_sleep_aid_program).clickNoRepeat {
            startActivity<PageDescActivity>("page_desc_type" to 8)
        }

        // Only the value "2" switches the placeholder to the female drawable; any other value
        // keeps the layout's default. The headUrl load in onFragVisibilityChanged may later
        // replace it.
        if (SysUser.user.sex == "2") {
            requireView().findViewById<ImageView>(R.id.iv_avatar).setImageResource(R.drawable.img_avatar_female)
        }

    }

    /**
     * Runs on every show and hide, so the greeting, avatar and messages are refreshed each time
     * the tab is shown, not only once.
     */
    override fun onFragVisibilityChanged(isShowing: Boolean) {
        if (isShowing) {
            // 更新问候语
            val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
            // Each key is a set of hours tested with contains. If several keys hold the current
            // hour, the last match wins; if none does, the text is left unchanged. For example, at
            // 14:30 the entry whose key contains 14 sets the text.
            DateFormatUtil.greetingsByHour.entries.forEach { entry ->
                if (entry.key.contains(hour)) {
                    requireView().findViewById<TextView>(R.id.tv_greetings_time).text = entry.value
                }
            }
            requireView().findViewById<ImageView>(R.id.iv_avatar)
                .load(SysUser.user.headUrl, AvatarLoadCallback(this))

            // 获取 消息墙的 ”点赞与留言“
            RxHttp.postJson("https://www.sleepapp.example/health-web/zone/getMessage")
                .applyParser(MyMessage::class.java)
                .`as`(RxLife.asOnMain(this)).subscribe(MessageCallback(this))

            // 开始滚动 消息墙的 ”点赞与留言“
            requireView().findViewById<LoopShowMessageView>(R.id.loopShowMessageView).startScrolling()
        } else {
            // 停止滚动 消息墙的 ”点赞与留言“
            requireView().findViewById<LoopShowMessageView>(R.id.loopShowMessageView).reset()
        }
    }

    /**
     * Reads activity with !!, so this assumes the fragment is still attached when it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity!!.unregisterBroadcastReceiver(updateReceiver)
    }

    override fun initData() {
        loadLastReport()
        // The action string must match the one senders broadcast, or updateReceiver never fires.
        activity!!.registerBroadcastReceiver(updateReceiver, "com.dordetro.health.action.ACTION_UPDATE_HOME")

        // 打开“我的”首页时首次显示“点击进入神秘的“盗梦星球”，分享、寻找梦境中的奇遇”提示
        if (AppConfigHolder.get().homeMyFirst) {
            // post defers the guide until the target view has been laid out, so its on-screen
            // bounds are known when the guide is built.
            requireView().findViewById<ConstraintLayout>(R.id.cl_dreamland_message).post {
                val textColor = ContextCompat.getColor(hostActivity!!, R.color.white)
                val padding = s_2.D(24f).toInt()
                val cornerRadius = s_2.D(5f)
                val tip = TipComponent(
                    text = "点击进入神秘的“盗梦星球”，分享、寻找梦境中的奇遇",
                    textColor = textColor,
                    cornerRadius = cornerRadius,
                    anchor = 4,
                    xOffset = 0,
                    yOffset = 0,
                    padding = padding
                )
                val builder = GuideBuilder()
                builder.setTargetView(requireView().findViewById<ConstraintLayout>(R.id.cl_dreamland_message))
                builder.setAlpha(186)
                builder.setTargetPadding(s_2.D(16f).toInt())
                builder.addComponent(tip)
                builder.setListener { }
                val guide = builder.createGuide()
                guide.show(hostActivity!!)
            }
            // The flag is cleared right after posting, before the guide appears. A later initData
            // will therefore not queue the guide again, even if the posted block never runs.
            AppConfigHolder.get().homeMyFirst = false
            s_2.f0("home_my_first", false)
        }
    }
}
