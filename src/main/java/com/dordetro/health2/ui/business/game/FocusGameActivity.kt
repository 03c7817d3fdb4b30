/*
 * Runs a twenty-round focus game on an 8×8 grid of squares while EEG wave samples from a bound
 * service are drawn on a line chart. Binding in initData leads to EegConnection, which starts the
 * game once the headset is connected. A new user first sees a demo; otherwise rounds run
 * startLevel, then a countdown, then onRoundResult, which scores a tap on the target and starts
 * the next level. After level 20 it posts the score for a report. Pausing cancels a level launch
 * that is still in progress and stores its number, so onContinue or the demo's close callback can
 * run that level again.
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
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.util.AppUtils
import com.app.base.net.RxHttp
import com.dordetro.eeg.EegService
import com.dordetro.health2.R
import com.dordetro.health2.been.FocusGameLevel
import com.dordetro.health2.been.FocusSquare
import com.dordetro.health2.been.GameResult
import com.rxjava.rxlife.RxLife
import kotlinx.android.synthetic.main.activity_game_focus.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.app.base.ui.BaseActivity
import app.util.DialogHelper
import app.ui.res.recycler.decoration.GridSpacingDecoration
import app.eeg.startParseCoroutine
import app.eeg.EegCallback
import app.eeg.BrainWaveManager
import app.eeg.stopParseCoroutine
import app.module.health.ui.business.game.GameReportConsumer
import shared.neuro.health.ui.business.game.SquareAdapter
import app.module.health.ui.dialog.PauseDialog
import app.module.health.ui.dialog.LevelStartDialog
import app.session.UserSettingsHolder
import kotlin.random.Random

class FocusGameActivity : BaseActivity() {

    /**
     * Registered with the service in onServiceConnected and removed in onDestroy.
     */
    private inner class EegWaveListener : EegCallback() {
        override fun onError(state: Int) {
            // Only state 8 restarts acquisition; a game is started only when none has been started,
            // so a mid-game state change keeps the current level and score.
            if (state == 8) {
                // The state-8 path is also how the game starts when the first connection failed
                // and the reconnect button in EegConnection's dialog later succeeds.
                lifecycleScope.launch {
                    eegService!!.startParseCoroutine()
                }
                if (gameLevel == null && !gameStarted) {
                    startGame()
                }
            }
        }

        override fun onWaveData(waveList: List<Float>) {
            // waveList[0] is the packet number; the first channel's first sample follows it.
            line_chart.addPoint(waveList[1])
        }
    }

    /**
     * On connect it registers the wave listener, then either starts parsing and the game, or shows
     * a dialog whose buttons retry over Bluetooth or close the activity.
     */
    private inner class EegConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            eegService = (binder as EegService.EegBinder).service
            eegService?.addCallback(waveListener)

            if (eegService?.ensureConnected(showPrompt = false) == true) {
                lifecycleScope.launch {
                    eegService!!.startParseCoroutine()
                }

                startGame()
            } else {
                DialogHelper.createDialog(
                    this@FocusGameActivity,
                    getString(R.string.brain_disconnected),
                    getString(R.string.text_connect_device_hint_desc),
                    false,
                    getString(R.string.reconnect),
                    { _, _ ->
                        eegService?.ensureConnected(isConnectBluetooth = true)
                    },
                    getString(R.string.cancel),
                    { _, _ ->
                        finish()
                    }
                )
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {

        }
    }

    /**
     * Null until onServiceConnected runs, so the ?. calls in onPause, onResume and onDestroy do
     * nothing before then.
     */
    private var eegService: EegService? = null
    private val waveListener = EegWaveListener()
    private val serviceConnection = EegConnection()

    /**
     * -1 means the intent carried no id, and the report request then omits the gameId parameter.
     */
    private var gameId: Long = -1L
    /**
     * Stays null until the first startLevel coroutine reaches getGameLevel; onRoundResult treats
     * null as "no game yet" and calls startGame instead of scoring.
     */
    private var gameLevel: FocusGameLevel? = null
    private var squareAdapter: SquareAdapter? = null
    private lateinit var squareList: ArrayList<FocusSquare>
    /**
     * The squares of the current level, kept so they can be put back after the demo replaces them.
     */
    private var targetSquares: ArrayList<FocusSquare>? = null
    /**
     * Each correct round adds level × 100, so correct taps on levels 1, 2 and 3 give 100 + 200 +
     * 300 = 600.
     */
    private var score = 0

    /**
     * Set up in initData to slide the grid off to the left and back in from the right; it runs
     * between levels above 1.
     */
    private val animatorSet = AnimatorSet()

    /**
     * True while the demo is shown; it blocks the pause button and the dialog's demo and continue
     * actions until the adapter's close callback clears it.
     */
    private var paused = false

    private var gameStarted = false
    private var levelJob: Job? = null
    /**
     * pendingLevel is the level last passed to startLevel. interruptedLevel copies it only when a
     * pause cancels that launch before the squares are shown, and is 0 otherwise.
     */
    private var pendingLevel = 0
    private var interruptedLevel = 0

    private var pauseDialog: PauseDialog? = null

    /**
     * Returning true swallows the back key so it never reaches super and cannot close the game;
     * other keys get the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun initView() {
        AppUtils.setTranslucentStatusBar(this, null)
        val params = ll_toolbar.layoutParams as LinearLayout.LayoutParams
        // The status bar is translucent, so the toolbar is pushed down by its height plus 8dp.
        params.topMargin = AppUtils.dp2px(this, 8f) + AppUtils.statusBarHeight()

        iv_game_pause.setOnClickListener {
            if (paused) return@setOnClickListener
            pauseDialog?.let {
                if (it.isShowing) return@setOnClickListener
            }
            fl_progress_bar.stopCountDown(false)
            // An active levelJob means the level is still in its delays and has not been drawn, so
            // its number is kept for onContinue to run that level again.
            if (levelJob?.isActive == true) {
                levelJob?.cancel()
                interruptedLevel = pendingLevel
            }
            pauseDialog = PauseDialog(
                this,
                3,
                object :PauseDialog.Listener {
                override fun onDemo() {
                    if (paused) return
                    showDemoLevel()
                }

                // gameLevel is not cleared here, and startGame goes back to level 1, or to the
                // demo if the first-run flag is still set.
                override fun onRestart() {
                    score = 0
                    fl_progress_bar.stopCountDown()
                    tv_game_score.text = score.toString()
                    startGame()
                }

                override fun onContinue() {
                    if (paused) return
                    // Either runs an interrupted level again or resumes the running round's
                    // countdown without a new duration.
                    if (interruptedLevel > 0) startLevel(interruptedLevel) else startProgress(this@FocusGameActivity)
                }
            })
            pauseDialog!!.show()
        }

        squareAdapter = SquareAdapter(this) {
            //恢复本关方块并继续计时
            paused = false
            if (interruptedLevel > 0) {
                startLevel(interruptedLevel)
            } else {
                targetSquares?.let {
                    squareAdapter?.setSquares(it, false)
                }
                startProgress(this)
            }
        }

        // Eight columns over the 64 squares built in initData make an 8×8 grid.
        rv_square_game.layoutManager = GridLayoutManager(this, 8)
        rv_square_game.addItemDecoration(
            GridSpacingDecoration(
                AppUtils.dp2px(
                    this,
                    3f
                ), false
            )
        )
        rv_square_game.adapter = squareAdapter
    }

    override fun handleIntent(intent: Intent) {
        gameId = intent.getLongExtra("game_id", -1L)
    }

    override fun getLayoutId(): Int? {
        return R.layout.activity_game_focus
    }

    override fun initData() {
        squareList = ArrayList<FocusSquare>(64).apply {
            (1..64).forEach { add(FocusSquare(it)) }
        }
        squareAdapter?.apply {
            squares = squareList
            notifyDataSetChanged()
            // Every tap is settled by onRoundResult, with the square's isTarget flag as the
            // answer.
            onItemClickListener = object : SquareAdapter.OnItemClickListener {
                override fun onItemClick(square: FocusSquare) {
                    onRoundResult(this@FocusGameActivity, square.isTarget)
                }
            }
        }

        // Using the full screen width moves the grid completely out of view in both directions.
        val offset = AppUtils.screenWidth()
        val animator1 =
            ObjectAnimator.ofFloat(rv_square_game, "translationX", 0f, -offset * 1.0f)
                .setDuration(150)
        animator1.interpolator = AccelerateInterpolator()
        val animator2 =
            ObjectAnimator.ofFloat(rv_square_game, "translationX", offset * 1.0f, 0f)
                .setDuration(220)
        animatorSet.play(animator1).before(animator2)

        // Nothing starts the game before this binding calls back into
        // EegConnection.onServiceConnected.
        BrainWaveManager.bindBrainWaveService(this, serviceConnection, null)
    }

    fun startLevel(level: Int) {
        pendingLevel = level
        interruptedLevel = 0
        levelJob = lifecycleScope.launch(Dispatchers.Main) {
            // Level 1 waits 2.7 s behind the start dialog. Later levels wait 0.8 s, start the 150
            // ms slide-out and wait 0.2 s, so the squares are swapped after the grid has left the
            // screen and while it slides back in.
            if (level <= 1) {
                LevelStartDialog(this@FocusGameActivity).show()
                delay(2700L)
            } else {
                delay(800L)
                animatorSet.start()
                delay(200L)
            }

            // The activity may have finished during the delays, and its views must not be touched
            // then.
            if (!AppUtils.isAlive(this@FocusGameActivity)) return@launch
            tv_game_level.text = level.toString()
            gameLevel = FocusGameLevel.getGameLevel(level)

            // Every shown square carries the same digit from 0 to 9. The one at the random index
            // is the target, drawn with the level's textSizeDiff; for example, with five shown ids
            // the index is 0 to 4.
            val symbol = Random.nextInt(0, 10).toString()
            val squares = FocusGameLevel.getShowIds(level)
            val index = Random.nextInt(0, squares.size)
            targetSquares = arrayListOf()

            squares.forEachIndexed { it, id ->
                if (it == index) {
                    targetSquares?.add(
                        FocusSquare(
                            id,
                            true,
                            symbol,
                            gameLevel!!.textSizeDiff
                        )
                    )
                } else {
                    targetSquares?.add(
                        FocusSquare(
                            id = id,
                            number = symbol,
                            textSizeDiff = gameLevel!!.textSizeDiff
                        )
                    )
                }
            }

            squareAdapter?.setSquares(targetSquares, false)
            // The level's showTime sets the countdown length; if it expires, the round counts as a
            // wrong answer.
            fl_progress_bar.startCountDown(
                gameLevel!!.showTime.toLong(),
                Runnable { onRoundResult(this@FocusGameActivity, false) }
            )
        }
    }

    /**
     * Shows the level-2 layout with every square reading "6" and size difference 4, marks id 27 as
     * the target and disables taps. paused stays true until the adapter's close callback runs.
     */
    fun showDemoLevel() {
        paused = true

        val sample = FocusGameLevel.getShowIds(2)
        val demoList = sample.map {
            if (it == 27) {
                FocusSquare(
                    id = it,
                    textSizeDiff = 4,
                    isTarget = true,
                    number = "6"
                )
            } else {
                FocusSquare(
                    id = it,
                    textSizeDiff = 4,
                    number = "6"
                )
            }
        }

        squareAdapter?.setSquares(demoList, true)
        squareAdapter?.clickable = false
    }

    fun startGame() {
        gameStarted = true
        //首次进入时出现演示，新手指引
        if (UserSettingsHolder.getSettings().gameFocusFirst) {
            showDemoLevel()
            UserSettingsHolder.getSettings().gameFocusFirst = false
            AppUtils.putBoolean("game_focus_first", false)
        } else {
            startLevel(1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulling the adapter makes later onRoundResult calls skip it.
        squareAdapter = null
        fl_progress_bar.stopCountDown()
        pauseDialog?.dismiss()
        eegService?.cleanupConnection()
        eegService?.callbacks?.remove(waveListener)
        BrainWaveManager.unbindBrainWaveService(this, serviceConnection)
    }

    /**
     * Parsing stops while the activity is in the background, and onResume restarts it only if the
     * service still reports a connection.
     */
    override fun onPause() {
        super.onPause()
        lifecycleScope.launch {
            eegService?.stopParseCoroutine()
        }
    }

    override fun onResume() {
        super.onResume()
        if (eegService?.ensureConnected() == true) {
            lifecycleScope.launch {
                eegService?.startParseCoroutine()
            }
        }
    }

    companion object {
        @JvmField
        val NO_SCORE = 0

        @JvmStatic
        fun startProgress(activity: FocusGameActivity) {
            activity.fl_progress_bar.startCountDown(
                onFinishTask = Runnable { onRoundResult(activity, false) },
                showCountDown = false
            )
        }

        @JvmStatic
        fun onRoundResult(activity: FocusGameActivity, correct: Boolean) {
            // Taps are disabled and the timer stopped first, so a tap and the timer expiring
            // cannot both settle the same round.
            activity.squareAdapter?.clickable = false
            activity.fl_progress_bar.stopCountDown()
            if (activity.gameLevel == null) {
                activity.startGame()
            } else {
                if (correct) {
                    AppUtils.playSound(activity, R.raw.right)
                    // For example, a correct tap on level 7 adds 700.
                    activity.score += (activity.gameLevel!!.level * 100)
                    activity.tv_game_score.text = activity.score.toString()
                } else {
                    AppUtils.playSound(activity, R.raw.wrong)
                }

                val nextLevel = activity.gameLevel!!.level + 1
                // After level 20 it shows a loading state and posts the score with type 3. The
                // GameResult response goes to GameReportConsumer on the main thread, bound to the
                // activity's lifecycle.
                if (activity.gameLevel!!.level == 20) {
                    activity.showLoading(false)
                    val request = if (activity.gameId != -1L) {
                        RxHttp.postForm("https://www.healthapp.example/web-api/brainBeneGame/getGameReport")
                            .addParam("gameId", activity.gameId)
                    } else {
                        RxHttp.postForm("https://www.healthapp.example/web-api/brainBeneGame/getGameReport")
                    }
                    request.addParam("score", activity.score).addParam("type", 3)
                        .applyParser(GameResult::class.java)
                        .`as`(RxLife.asOnMain(activity))
                        .subscribe(GameReportConsumer(activity, 3, activity.score))
                } else {
                    // Wrong answers advance too, so every game runs through all twenty levels.
                    activity.startLevel(nextLevel)
                }
            }
        }
    }
}
