/*
 * Runs a timed color-word reaction game: each prompt shows a color word and a second word drawn in
 * an ink, and the player answers yes or no to whether that ink matches the first word. The round
 * starts once the bound EEG service reports a connection, and the EEG stream feeds a live line
 * chart. The first round starts either directly or as a one-time demo. Answering scores the prompt
 * and posts the next one through the shared handler, while the progress bar counts down and, at
 * zero, posts the score to the report endpoint. Pausing stops the bar without resetting it, and
 * resuming restarts it through startRound.
 */
package com.dordetro.health2.ui.business.game

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.util.AppUtils
import com.app.base.net.RxHttp
import com.app.base.ui.view.chart.MoveLineChartView
import com.app.base.ui.BaseActivity
import app.util.DialogHelper
import app.session.UserSettingsHolder
import com.health.app.ui.business.game.ColorDelayTask
import app.module.health.ui.business.game.GameReportConsumer
import app.module.health.ui.dialog.PauseDialog
import app.module.health.ui.dialog.LevelStartDialog
import app.eeg.startParseCoroutine
import app.eeg.BrainWaveManager
import com.dordetro.eeg.EegService
import com.dordetro.health2.R
import com.dordetro.health2.been.GameResult
import com.dordetro.health2.ui.view.GameProgressBar
import com.rxjava.rxlife.ObservableLife
import com.rxjava.rxlife.RxLife
import kotlinx.coroutines.launch
import app.eeg.stopParseCoroutine
import kotlin.random.Random

class ReactionGameActivity : BaseActivity() {
    /**
     * Grows by 100 for each correct answer and is cleared only by restart; it is sent as the
     * report's score.
     */
    private var score = 0
    /**
     * Written by colorTask for each prompt and read by onAnswer to judge the player's choice.
     */
    private var expectMatch = false
    /**
     * Stays false until a countdown round has been scheduled; while false, showCountdown shows the
     * level-start dialog and delays the first prompt.
     */
    private var roundStarted = false

    private var eegService: EegService? = null
    private val handler = Handler()
    private var pauseDialog: PauseDialog? = null
    /**
     * Once true, it blocks the answer buttons, the pause button and a second demo.
     */
    var paused = false
    /**
     * Stays -1 when the intent has no game_id, and then the report request carries no gameId.
     */
    private var gameId = -1L

    private inner class EegCallback : app.eeg.EegCallback() {
        override fun onError(subStatus: Int) {
            // Status 8 is the only error code that is handled. It is the other path, besides
            // onServiceConnected, that starts the first round.
            if (subStatus == 8) {
                // launch returns at once, so startNextRound below does not wait for startParseCoroutine.
                lifecycleScope.launch {
                    eegService?.startParseCoroutine()
                }
                if (!roundStarted) {
                    startNextRound()
                }
            }
        }

        override fun onWaveData(waveList: List<Float>) {
            // waveList[0] is the packet number; the first channel's first sample follows it.
            findViewById<MoveLineChartView>(R.id.line_chart).addPoint(waveList[1])
        }
    }

    private val eegCallback = EegCallback()

    private inner class EegServiceConnection : ServiceConnection {
        // Registers the callback before checking the connection, so errors raised while connecting
        // already reach EegCallback.
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            eegService = (binder as EegService.EegBinder).service
            eegService?.addCallback(eegCallback)
            // A false result shows the dialog below and does not start a round; cancel closes the
            // activity and OK retries with Bluetooth.
            if (eegService?.ensureConnected(showPrompt = false) == true) {
                lifecycleScope.launch {
                    eegService?.startParseCoroutine()
                }
                startNextRound()
            } else {
                val title = getString(R.string.device_disconnected)
                val message = getString(R.string.text_connect_device_hint_desc)
                val cancel = getString(R.string.cancel)
                val ok = getString(R.string.ok)
                DialogHelper.createDialog(
                    this@ReactionGameActivity,
                    title,
                    message,
                    false,
                    cancel,
                    { _, _ -> finish() },
                    ok,
                    { _, _ -> eegService?.ensureConnected(isConnectBluetooth = true) }
                )
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    private val serviceConnection = EegServiceConnection()

    private inner class ProgressListener : GameProgressBar.CountDownListener {
        override fun onTick(remain: Int) {
            // At zero, a single report request is sent with the score and type 2; RxLife ties the
            // subscription to this activity and delivers the result on the main thread.
            if (remain == 0) {
                showLoading(false)
                val request = if (gameId != -1L) {
                    RxHttp.postForm("https://api.example/health-web/gameCenter/getGameReport")
                        .addParam("gameId", gameId)
                } else {
                    RxHttp.postForm("https://api.example/health-web/gameCenter/getGameReport")
                }
                (request.addParam("score", score).addParam("type", 2).asResponse(GameResult::class.java)
                    .`as`(RxLife.asOnMain(this@ReactionGameActivity)))
                    .subscribe(GameReportConsumer(this@ReactionGameActivity, 2, score))
            }
            val view = findViewById<TextView>(R.id.tv_count_down)
            // Pads single digits, so 7 shows "00:07" and 12 shows "00:12".
            view.setText(if (remain > 9) "00:$remain" else "00:0$remain")
        }
    }

    private val progressListener = ProgressListener()

    // tv_color's ink matches the word in tv_meaning only when expectMatch is true
    private val colorTask = Runnable {
        // Worked case: rIdx = 2 shows the yellow word and cIdx = color_yellow. diff is then red,
        // green and blue, and index 1 picks green. matchIdx = 1 makes expectMatch false, so the
        // ink is green. The text of tv_color is an independent random word and plays no part in
        // the answer.
        val rIdx = Random.nextInt(0, 4)
        findViewById<TextView>(R.id.tv_meaning)
            .setText(MEANING_TEXT_IDS[rIdx])
        val cIdx = MEANING_COLOR_IDS[rIdx]
        val diff = MEANING_COLOR_IDS.filter { it != cIdx }
        // diff always has three entries because the four color ids differ, so the bound of 3 stays
        // in range.
        val cDiffIdx = diff[Random.nextInt(0, 3)]
        val matchIdx = Random.nextInt(0, 2)
        expectMatch = matchIdx == 0
        val color = if (expectMatch) cIdx else cDiffIdx
        findViewById<TextView>(R.id.tv_color).setTextColor(ContextCompat.getColor(this, color))
        findViewById<TextView>(R.id.tv_color)
            .setText(MEANING_TEXT_IDS[Random.nextInt(0, 4)])
    }

    /**
     * In the resume branch, the bar was stopped with resetProgress = false, so its progress is
     * kept and the countdown restarts without the start animation.
     */
    fun startRound() {
        if (!roundStarted) {
            startNextRound()
        } else {
            findViewById<GameProgressBar>(R.id.fl_progress_bar).startCountDown(
                showCountDown = false,
                countDownListener = progressListener
            )
        }
    }

    /**
     * Each answer, right or wrong, immediately posts the next prompt through showCountdown.
     */
    private fun onAnswer(match: Boolean) {
        if (expectMatch == match) {
            AppUtils.showImageToast(this@ReactionGameActivity, R.drawable.ic_feedback_yes)
            score += 100
            findViewById<TextView>(R.id.tv_game_score).text = "$score"
        } else {
            AppUtils.showImageToast(this@ReactionGameActivity, R.drawable.ic_feedback_no)
        }
        showCountdown()
    }

    override fun handleIntent(intent: Intent) {
        // The value -1 stands for no game id and matches the check in ProgressListener.
        gameId = intent.getLongExtra("game_id", -1L)
    }

    override fun initView() {
        AppUtils.setTranslucentStatusBar(this, null)
        val topLayout = findViewById<LinearLayout>(R.id.ll_toolbar)
        val topLayoutLp = topLayout.layoutParams as LinearLayout.LayoutParams
        // Pushes the toolbar below the status bar, which the translucent setting lets the layout
        // cover.
        topLayoutLp.topMargin = AppUtils.dp2px(this, 8f) + AppUtils.statusBarHeight()
        val pause = findViewById<ImageView>(R.id.iv_game_pause)
        pause.setOnClickListener {
            if (paused) {
                return@setOnClickListener
            }
            if (pauseDialog?.isShowing == true) {
                return@setOnClickListener
            }
            // Stops before the dialog opens so time does not run while it is shown; the kept
            // progress lets onContinue resume from the same point.
            findViewById<GameProgressBar>(R.id.fl_progress_bar).stopCountDown(resetProgress = false)
            pauseDialog = PauseDialog(
                this@ReactionGameActivity,
                2,
                object : PauseDialog.Listener {
                    override fun onContinue() {
                        if (!paused) {
                            startRound()
                        }
                    }

                    override fun onRestart() {
                        score = 0
                        findViewById<TextView>(R.id.tv_game_score).text = "$score"
                        findViewById<GameProgressBar>(R.id.fl_progress_bar)
                            .stopCountDown()
                        // Clearing roundStarted makes startNextRound show the level-start dialog
                        // and restart the 50-second bar.
                        roundStarted = false
                        startNextRound()
                    }

                    override fun onDemo() {
                        if (!paused) {
                            // Marks the game paused before posting the demo tasks, so answers and
                            // the pause button are ignored while they run.
                            paused = true
                            handler.post(colorTask)
                            handler.post(ColorDelayTask(this@ReactionGameActivity))
                        }
                    }
                }
            )
            pauseDialog?.show()
        }
        findViewById<TextView>(R.id.tv_no).setOnClickListener {
            if (!paused) {
                onAnswer(false)
            }
        }
        findViewById<TextView>(R.id.tv_yes).setOnClickListener {
            if (!paused) {
                onAnswer(true)
            }
        }
    }

    override fun getLayoutId(): Int? {
        return R.layout.activity_reaction_game
    }

    override fun initData() {
        // Binding leads to onServiceConnected, which is where the first round is started.
        BrainWaveManager.bindBrainWaveService(this, serviceConnection, null)
    }

    private fun showCountdown() {
        if (!roundStarted) {
            LevelStartDialog(this)
                .show()
            // The 2700 ms delay matches the delay before startNextRound starts the bar, so the
            // first prompt and the countdown begin together.
            handler.postDelayed(colorTask, 2700L)
        } else {
            handler.post(colorTask)
        }
    }

    private fun startNextRound() {
        // The demo runs only on the first game: the flag is cleared both in memory and in stored
        // preferences, so later games skip it.
        if (UserSettingsHolder.getSettings().gameReactionFirst) {
            paused = true
            handler.post(colorTask)
            handler.post(ColorDelayTask(this@ReactionGameActivity))
            UserSettingsHolder.getSettings().gameReactionFirst = false
            AppUtils.putBoolean("game_reaction_first", false)
        } else {
            // showCountdown runs while roundStarted is still false, so the first round gets the
            // level-start dialog. roundStarted is then set at once, not after the delay.
            showCountdown()
            handler.postDelayed({
                findViewById<GameProgressBar>(R.id.fl_progress_bar)
                    .stopCountDown()
                findViewById<GameProgressBar>(R.id.fl_progress_bar).startCountDown(
                    countDownMills = 50000L,
                    countDownListener = progressListener
                )
            }, 2700L)
            roundStarted = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending callbacks keeps them from touching views after destroy.
        handler.removeCallbacksAndMessages(null)
        // Stops the bar so no final tick sends a report after the activity is gone.
        findViewById<GameProgressBar>(R.id.fl_progress_bar).stopCountDown()
        pauseDialog?.dismiss()
        eegService?.cleanupConnection()
        eegService?.callbacks?.remove(eegCallback)
        BrainWaveManager.unbindBrainWaveService(this, serviceConnection)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes the back key, so the activity cannot be left with back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Parsing stops whenever the activity leaves the foreground and restarts in onResume.
        lifecycleScope.launch {
            eegService?.stopParseCoroutine()
        }
    }

    override fun onResume() {
        super.onResume()
        // Before the service binds, eegService is null and the check is false, so nothing restarts
        // until onServiceConnected runs.
        if (eegService?.ensureConnected() == true) {
            lifecycleScope.launch {
                eegService?.startParseCoroutine()
            }
        }
    }

    companion object {
        /**
         * Parallel to MEANING_COLOR_IDS: each index pairs a word with its color, and colorTask
         * relies on that order.
         */
        private val MEANING_TEXT_IDS = listOf(
            R.string.red,
            R.string.green,
            R.string.yellow,
            R.string.blue
        )
        private val MEANING_COLOR_IDS = listOf(
            R.color.color_red,
            R.color.color_green,
            R.color.color_yellow,
            R.color.color_blue
        )
    }
}
