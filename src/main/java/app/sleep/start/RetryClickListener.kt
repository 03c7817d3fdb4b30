/*
 * Dialog button listener that restarts the headset scan on the connector.
 */
package app.sleep.start

import android.content.DialogInterface

class RetryClickListener(private val owner: HeadsetConnector)
    : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        owner.startScan()
    }
}
