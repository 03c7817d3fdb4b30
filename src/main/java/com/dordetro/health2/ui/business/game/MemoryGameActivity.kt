/*
 * Runs a 5×5 memory-square game that starts once a brain-wave (EEG) service is bound and its
 * device is reachable. It also plots the incoming wave samples on a line chart. Each level briefly
 * lights a random set of target squares, hides them, then accepts taps until the player either
 * taps every target or taps a wrong square. Either outcome advances to the next level, and
 * finishing level 20 uploads the score for a report. The shared flags isInterrupted, gameStarted
 * and currentLevel keep the demo, the pause dialog and the EEG callbacks from starting or resuming
 * the game out of turn.
 */
package com.dordetro.health2.ui.business.game

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.KeyEvent
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.app.base.ui.BaseActivity
import app.util.LogUtils as AppLog
import app.util.DialogHelper
import app.ui.res.recycler.decoration.GridSpacingDecoration
import app.eeg.BrainWaveManager
import app.eeg.EegCallback
import app.eeg.startParseCoroutine
import app.eeg.stopParseCoroutine
import app.module.health.ui.business.game.GameReportConsumer
import app.module.health.ui.business.game.MemorySquareAdapter
import app.module.health.ui.dialog.LevelStartDialog
import app.module.health.ui.dialog.PauseDialog
import app.session.UserSettingsHolder
import com.app.base.net.RxHttp
import com.app.base.ui.view.chart.MoveLineChartView
import com.dordetro.eeg.EegService
import com.dordetro.health2.R
import com.dordetro.health2.been.GameResult
import com.dordetro.health2.been.MemoryGameLevel
import com.dordetro.health2.been.MemorySquare
import com.rxjava.rxlife.RxLife
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui2.onClick
import kotlin.random.Random

class MemoryGameActivity : BaseActivity() {
    private var squareAdapter: MemorySquareAdapter? = null
    private lateinit var mSquareList: ArrayList<MemorySquare>
    private val tappedSquares = ArrayList<MemorySquare>()
    private var levelJob: Job? = null
    private var currentLevel: MemoryGameLevel? = null
    private var score = 0
    private val animatorSet = AnimatorSet()
    private var pauseDialog: PauseDialog? = null
    private var isInterrupted = false
    private var gameStarted = false
    private var eegService: EegService? = null
    private val eegListener = EegWaveListener()
    private val serviceConnection = EegServiceConnection()
    //游戏ID
    private var gameId = -1L
    override fun handleIntent(intent: Intent) {
        gameId = intent.getLongExtra("game_id", -1)
    }

    override fun initView() {
        AppUtils.setTranslucentStatusBar(this, null)
        val llToolbar = findViewById<LinearLayout>(R.id.ll_toolbar)
        val lp = llToolbar.layoutParams as LinearLayout.LayoutParams
        lp.topMargin = (AppUtils.statusBarHeight() + AppUtils.dp2px(
            this,
            8f
        ))
        //暂停
        val pauseView = findViewById<ImageView>(R.id.iv_game_pause)
        // Taps on pause are ignored while the demo runs, because the demo ends by restarting the
        // level itself, and while a pause dialog is already open, so only one dialog exists.
        pauseView.onClick {
            if (isInterrupted) {
                //正在演示
                return@onClick
            }
            //如果弹窗正在显示-不处理
            if (pauseDialog != null && pauseDialog!!.isShowing) {
                return@onClick
            }
            pauseDialog = PauseDialog(
                this@MemoryGameActivity,
                1,
                PauseListener()
            )
            pauseDialog!!.show()
        }

        //方块适配器，演示结束后继续当前关卡
        squareAdapter = MemorySquareAdapter(this) {
            //继续进行
            isInterrupted = false
            startLevel(currentLevel?.level ?: 1)
        }
        findViewById<RecyclerView>(R.id.rv_square_game).apply {
            // A span of 5 together with the 25 squares built in initData gives the 5×5 grid.
            layoutManager = GridLayoutManager(this@MemoryGameActivity, 5)
            addItemDecoration(
                GridSpacingDecoration(
                    AppUtils.dp2px(this@MemoryGameActivity, 3f),
                    false
                )
            )
            adapter = squareAdapter
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_memory_game
    }

    private fun startGame(mActivity: MemoryGameActivity) {
        gameStarted = true
        // The first-play flag is cleared both in the in-memory settings and in stored preferences,
        // so the demo replaces level 1 only once.
        if (UserSettingsHolder.getSettings().gameMemoryFirst) {
            //第一次进入演示
            mActivity.showDemo()
            UserSettingsHolder.getSettings().gameMemoryFirst = false
            AppUtils.putBoolean(
                "game_memory_first",
                false
            )
        } else {
            mActivity.startLevel(1)
        }
    }

    private inner class EegServiceConnection : ServiceConnection {
        override fun onServiceConnected(
            name: ComponentName?,
            binder: IBinder?
        ) {
            // The listener is registered before the connection check, so a later state-8 error can
            // still start the game when the device was not ready here.
            eegService = (binder as EegService.EegBinder).service
            eegService?.addCallback(eegListener)
            val service = eegService
            // If the device is connected, parsing starts and the game begins at once. Otherwise a
            // non-cancelable dialog is shown whose two buttons both close the activity.
            if (service != null && service.ensureConnected(showPrompt = false)) {
                lifecycleScope.launch {
                    eegService!!.startParseCoroutine()
                }
                startGame(this@MemoryGameActivity)
            } else {
                //未连接，提示连接设备
                val title = getString(R.string.eeg_game_not_connect_dialog_title)
                val msg = getString(R.string.text_connect_device_hint_desc)
                DialogHelper.createDialog(
                    this@MemoryGameActivity,
                    title, msg, false,
                    getString(R.string.device_eeg_connect),
                    { _, _ ->
                        finish()
                    }, getString(R.string.dialog_ok), { _, _ ->
                        finish()
                    }
                )
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    private inner class EegWaveListener : EegCallback() {
        override fun onError(state: Int) {
            // A game is started only when none has been started, so a repeated state 8 does not
            // restart a running game, its intro or its demo.
            if (state == 8) {
                lifecycleScope.launch {
                    eegService!!.startParseCoroutine()
                }
                if (currentLevel == null && !gameStarted) {
                    //首次进入游戏，则直接进入
                    startGame(this@MemoryGameActivity)
                }
            }
        }

        override fun onWaveData(waveList: List<Float>) {
            // waveList[0] is the packet number; the first channel's first sample follows it.
            findViewById<MoveLineChartView>(R.id.line_chart).addPoint(waveList[1])
        }
    }

    /**
     * Squares are numbered 1 to 25, which is the same range that startLevel draws target numbers
     * from.
     */
    override fun initData() {//方块总数：5行*5列
        val totalCount = 5 * 5
        mSquareList = ArrayList(totalCount)
        for (i in 1..totalCount) {
            mSquareList.add(
                MemorySquare(
                    i
                )
            )
        }
        squareAdapter?.apply {
            squareList = mSquareList
            notifyDataSetChanged()
        }
        //点击方块的接口回调
        squareAdapter?.onItemClickListener =
            object : MemorySquareAdapter.OnItemClickListener {
                override fun onSquareClick(square: MemorySquare) {
                    if (square.isTarget) {//点对方块
                        // Repeated taps on a target that was already found are ignored, so they
                        // cannot inflate the count.
                        if (tappedSquares.contains(square)) return
                        tappedSquares.add(square)
                        //点对所有选项
                        if (tappedSquares.size == currentLevel?.squareCount) {
                            finishRound(
                                true
                            )
                        } else {
                            findViewById<TextView>(
                                R.id.tv_game_hint
                            ).text =
                                getString(
                                    R.string.memory_game_hint_1,
                                    currentLevel!!.squareCount - this@MemoryGameActivity.tappedSquares.size
                                )
                        }
                    } else {
                        //点错
                        finishRound(
                            false
                        )
                    }
                }
            }
        //切换关卡时方块的滑动动画
        val toLeft = ObjectAnimator.ofFloat(
            findViewById<RecyclerView>(
                R.id.rv_square_game
            ),
            "translationX",
            0f,
            -AppUtils.screenWidth() * 1f
        ).setDuration(150)
        toLeft.interpolator = AccelerateInterpolator()
        val toRight = ObjectAnimator.ofFloat(
            findViewById<RecyclerView>(
                R.id.rv_square_game
            ),
            "translationX",
            AppUtils.screenWidth() * 1f,
            0f
        ).setDuration(220)
        // Slides the grid off to the left over 150 ms, then slides it back in from the right over
        // 220 ms. startLevel runs this between levels.
        animatorSet.play(toLeft).before(toRight)
        //绑定脑电服务
        BrainWaveManager.bindBrainWaveService(this, serviceConnection, null)
    }

    /**
     * Finishes a round, where recall tells whether every target was found. Only a success adds
     * points, 100 times the level, so passing level 3 adds 300. Success or failure, the game then
     * moves to the next level, up to level 20.
     */
    private fun finishRound(recall: Boolean) {
        if (recall) {//点对
            showLevelBadge(currentLevel!!.level, true)
            score += 100 * currentLevel!!.level
            findViewById<TextView>(R.id.tv_game_score).text = score.toString()
            findViewById<TextView>(R.id.tv_game_hint).setText(R.string.memory_game_hint_2)
        } else {//点错
            showLevelBadge(currentLevel!!.level, false)
        }
        // The found list is reset and taps are disabled, so no tap is counted until startLevel
        // enables them after the next hide.
        tappedSquares.clear()
        //禁止方块点击
        squareAdapter?.interactive = false
        //最后一关-上传分数获取游戏报告
        if (currentLevel!!.level == 20) {
            showLoading(false)
            //上传-游戏结果
            (if (gameId != -1L) {
                RxHttp.postForm(
                    "https://www.demo-health.example/health-web/game/getGameReport"
                ).addParam("gameId", gameId)
            } else {
                RxHttp.postForm("https://www.demo-health.example/health-web/game/getGameReport")
            }).addParam("score", score)
                .addParam("type", 1)
                .asResponse(GameResult::class.java)
                .`as`(RxLife.asOnMain(this))
                .subscribe(GameReportConsumer(this, 1, score))
        } else {
            //进入下一关
            startLevel(currentLevel!!.level + 1)
        }
    }

    /**
     * 显示方块
     */
    fun startLevel(index: Int) {
        // Cancelling the previous job keeps a single level sequence running, so an older show/hide
        // timer cannot hide squares for a newer level.
        levelJob?.cancel()
        levelJob = lifecycleScope.launch(Dispatchers.Main) {
            // Level 1 shows the intro dialog and waits 2.7 s. Later levels wait 0.8 s, start the
            // slide animation, and 200 ms later swap the squares after the 150 ms slide-out has
            // finished.
            if (index <= 1) {//首次进入
                LevelStartDialog(this@MemoryGameActivity).show()
                delay(2700)
            } else {//正常倒计时
                delay(800)
                animatorSet.start()
                delay(200)
            }
            //检测页面状态
            if(!AppUtils.isAlive(this@MemoryGameActivity)){
                return@launch
            }
            findViewById<TextView>(R.id.tv_game_level).text = index.toString()
            findViewById<TextView>(R.id.tv_game_hint).text = getString(R.string.memory_game_hint_3, index)
            //获取当前关卡
            currentLevel = MemoryGameLevel.getGameLevel(index)
            val squareTotalCount =
                currentLevel!!.squareCount
            //记忆方块集合
            val targetSquareList =
                ArrayList<MemorySquare>()
            var p = 0
            // Keeps drawing numbers from 1 to 25 until squareCount distinct ones exist. A repeated
            // draw does not advance p, so the loop can take more than squareCount passes.
            while (p < squareTotalCount) {
                val ms = MemorySquare(
                    Random.nextInt(1, 26),
                    true
                )
                //已经包含了该随机数-不添加
                if (!targetSquareList.contains(ms)) {
                    //未包含的，添加，且数目增加1
                    targetSquareList.add(ms)
                    ++p
                }
            }
            AppLog.logHeader("targetSquareList -> level$index")
            for (i in targetSquareList) {
                AppLog.logEntry("targetSquareList=$i")
            }
            tappedSquares.clear()
            //设置方块并展示
            squareAdapter?.setSquares(
                targetSquareList,
                currentLevel!!.squareColor,
                false
            )
            //延时隐藏方块
            delay(currentLevel!!.showTime)
            // If the demo started while the squares were showing, hiding them and enabling taps is
            // skipped. The demo's end callback restarts the level instead.
            if (!isInterrupted) {//未被打断
                //隐藏方块
                squareAdapter?.revealing = false
                //允许点击
                squareAdapter?.interactive = true
                squareAdapter?.notifyDataSetChanged()
            }
        }
    }

    private inner class PauseListener : PauseDialog.Listener {
        override fun onContinue() {
            // Resuming replays the whole current level with a fresh set of targets. During the
            // demo it does nothing, because the demo's own end callback restarts the level.
            if (!isInterrupted) {
                startLevel(currentLevel?.level ?: 1)
            }
        }

        /**
         * Restart resets the score and goes through startGame, so the one-time demo check runs
         * again before level 1.
         */
        override fun onRestart() {
            score = 0
            findViewById<TextView>(R.id.tv_game_score)
                .text = score.toString()
            startGame(this@MemoryGameActivity)
        }

        override fun onDemo() {
            if (!isInterrupted) {
                showDemo()
            }
        }
    }

    /**
     * 演示游戏过程
     */
    private fun showDemo() {
        // isInterrupted blocks the pause button and stops a running startLevel from hiding the
        // squares until the adapter reports that the demo has finished.
        isInterrupted = true
        //方块列表
        val targetSquares =
            listOf(
                MemorySquare(
                    2,
                    true
                ), MemorySquare(7, true), MemorySquare(12, true),
                MemorySquare(17, true),
                MemorySquare(21, true),
                MemorySquare(4, true),
                MemorySquare(15, true)
            )
        // The demo always shows the same seven squares in black. Its last argument differs from
        // startLevel's call, which passes false.
        squareAdapter?.setSquares(
            ArrayList(targetSquares),
            R.color.black,
            true
        )
    }

    /**
     * Picks a badge by level band: levels 1–5 use lv_2, 6–10 lv_3, 11–15 lv_4 and 16 and up lv_5.
     * For example, level 10 fails "> 10" and passes "> 5", so it gets lv_3.
     */
    private fun showLevelBadge(level: Int, complete: Boolean) {
        if (level > 15) {
            if (complete) {
                AppUtils.showImageToast(this, R.drawable.lv_5)
            } else {
                AppUtils.showImageToast(this, R.drawable.lv_5_fail)
            }
        } else if (level > 10) {
            if (complete) {
                AppUtils.showImageToast(this, R.drawable.lv_4)
            } else {
                AppUtils.showImageToast(this, R.drawable.lv_4_fail)
            }
        } else if (level > 5) {
            if (complete) {
                AppUtils.showImageToast(this, R.drawable.lv_3)
            } else {
                AppUtils.showImageToast(this, R.drawable.lv_3_fail)
            }
        } else {
            if (complete) {
                AppUtils.showImageToast(this, R.drawable.lv_2)
            } else {
                AppUtils.showImageToast(this, R.drawable.lv_2_fail)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Setting the adapter to null turns any later adapter calls from a still-running level job
        // into no-ops.
        squareAdapter = null
        animatorSet.cancel()
        pauseDialog?.dismiss()
        // The connection is cleaned up and the listener removed before unbinding, so no callbacks
        // reach this destroyed activity.
        eegService?.cleanupConnection()
        eegService?.callbacks?.remove(eegListener)
        BrainWaveManager.unbindBrainWaveService(this, serviceConnection)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes the back key, so the game can be left only through the dialogs'
        // own actions.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回键-禁止退出页面
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        lifecycleScope.launch {
            // Wave parsing stops while the screen is not in the foreground. Before the service is
            // bound, eegService is null and nothing happens.
            eegService?.stopParseCoroutine()
        }
    }
    override fun onResume() {
        super.onResume()
        // Parsing restarts only if the device still reports connected. On the first resume the
        // service is usually not bound yet, and onServiceConnected starts parsing instead.
        if (eegService?.ensureConnected() == true) {
            lifecycleScope.launch {
                eegService?.startParseCoroutine()
            }
        }
    }
}
