/*
 * A suspend-callable wrapper that runs the presenter's EEG sleepHelpCheckCoroutine on the IO
 * dispatcher.
 */
package app.sleep.start

import app.eeg.sleepHelpCheckCoroutine
import com.dordetro.jue.ui.sleep.start.Kang2sStartPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EegStartLambda(private val presenter: Kang2sStartPresenter) {

    public suspend operator fun invoke() {
        // The !! throws if eegService is null; the caller stays suspended until the call returns.
        withContext(Dispatchers.IO) { presenter.eegService!!.sleepHelpCheckCoroutine() }
    }
}
