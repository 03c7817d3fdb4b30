/*
 * Dialog click handler that sets the service status to 1 and then tells its deviceManager to
 * reconnect, whichever button was pressed.
 */
package app.eeg

import android.content.DialogInterface
import com.dordetro.eeg.EegService

class ReconnectClickListener(private val service: EegService) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        service.setStatus(1)
        service.deviceManager.reconnect()
    }
}
