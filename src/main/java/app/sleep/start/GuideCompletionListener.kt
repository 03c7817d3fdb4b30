/*
 * When the guide audio ends, marks sleep help as not ready, hides the presenter's view and
 * requests the next sleep music with a zero argument.
 */
package app.sleep.start

import android.media.MediaPlayer
import android.view.View
import app.util.LogUtils
import com.dordetro.jue.ui.sleep.start.Kang2sStartPresenter

class GuideCompletionListener(private val presenter: Kang2sStartPresenter)
    : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        LogUtils.debug("引导入睡声音播放结束......")
        presenter.sleepHelpReady = false
        presenter.view.setVisibility(View.GONE)
        presenter.requestSleepMusic(0L)
    }
}
