package app.health.core.ui.business.test

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.eeg.BrainWaveManager
import com.app.base.ui.BaseActivity
import com.dordetro.eeg.EegService
import com.dordetro.health2.been.MentalHealthInfo

/**
 * Host of the two health tests (mental health, brain ability): the test type, the answers the
 * pages write, the bound EEG service, and the step to the sound-wave page.
 */
abstract class HealthTestBaseActivity : BaseActivity() {

    /** 1: mental health, 2: brain ability. */
    var testType = 1

    /** The answers of the test pages; handed to the report. */
    val mentalHealthInfo = MentalHealthInfo()

    /** Null until the service is bound. */
    var eegService: EegService? = null
        private set

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            eegService = (binder as? EegService.EegBinder)?.service
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            eegService = null
        }
    }

    open fun getContentLayoutId(): Int? = null

    override fun getLayoutId(): Int? = getContentLayoutId()

    open fun setupToolbar() {}

    override fun initView() {
        setupToolbar()
    }

    override fun initData() {
        BrainWaveManager.bindBrainWaveService(this, connection)
    }

    /** After the intro page; the brain-ability test goes straight to the sound wave. */
    open fun nextStep() {
        showSoundWaveFragment()
    }

    open fun showSoundWaveFragment() {}

    override fun onDestroy() {
        BrainWaveManager.unbindBrainWaveService(this, connection)
        super.onDestroy()
    }
}
