/*
 * Loads one game's report from the server and shows it in a scrolling page. Its toolbar background
 * fades in over the first 48 dp of scrolling, and both buttons close the screen.
 */
package com.dordetro.health2.ui.business.game

import android.content.Intent
import android.widget.Space

import androidx.core.widget.NestedScrollView

import app.util.AppUtils
import app.ui2.onClick
import com.app.base.net.RxHttp
import com.app.base.ui.BaseActivity
import com.dordetro.health2.R
import com.dordetro.health2.been.GameResult
import com.rxjava.rxlife.RxLife
import kotlinx.android.synthetic.main.activity_game_report.*

class GameReportActivity : BaseActivity() {
    private var toolbarHeight = 0
    // The value -1 leaves gameId out of the request, but handleIntent falls back to 1, so only an
    // explicit -1 from the caller does that.
    private var gameId: Long = -1L

    override fun handleIntent(intent: Intent) {
        gameId = intent.getLongExtra("game_id", 1L)
    }

    override fun getLayoutId() = R.layout.activity_game_report

    override fun initView() = AppUtils.setTranslucentStatusBar(this, fl_toolbar).run {
        // Fade the toolbar background in while scrolling through the first toolbar height
        nsv.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val alpha = scrollY.toFloat() / toolbarHeight
            // The alpha is clamped at 1. For example, with a toolbarHeight of 144 px, a scrollY of
            // 72 gives 0.5, and a scrollY of 200 gives 1.
            v_toolbar_bg.alpha = if (alpha > 1f) 1f else alpha
        })
        iv_close.onClick { finish() }
        btn_next.onClick { finish() }
        Unit
    }

    override fun initData() {
        val statusBarHeight = AppUtils.statusBarHeight()
        val space = findViewById<Space>(R.id.space)
        // The space is sized to the status bar, so the content starts below the translucent status
        // bar.
        space.layoutParams.height = statusBarHeight
        // The scroll listener divides by this value, so the fade depends on initData having set
        // it.
        toolbarHeight = AppUtils.dp2px(this, 48f)
        // The request always sends type 0, and adds gameId only when it is not -1.
        showLoading(false)
        (if (gameId != -1L) RxHttp.postForm("https://api.example/health-web/brainBeneGame/getGameReport").addParam("gameId", gameId)
        else RxHttp.postForm("https://api.example/health-web/brainBeneGame/getGameReport"))
            .addParam("type", 0)
            .applyParser(GameResult::class.java)
            .`as`(RxLife.asOnMain(this)).subscribe(GameReportObserver(this))
    }
}
