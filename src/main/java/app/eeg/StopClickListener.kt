/*
 * Dialog click handler that calls the service's startConnecting whichever button was pressed; the
 * dialog is ignored.
 */
package app.eeg

import android.content.DialogInterface
import com.dordetro.eeg.EegService

class StopClickListener(private val service: EegService) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        service.startConnecting()
    }
}
