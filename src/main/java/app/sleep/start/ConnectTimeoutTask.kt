/*
 * Runnable that ends a headset scan that took too long. It reports failure to the connector's
 * callback, stops scanning, and, when no bonded device exists, swaps the open dialog for a
 * non-cancelable prompt.
 */
package app.sleep.start

import app.util.DialogHelper
import com.dordetro.health2.R

class ConnectTimeoutTask(private val owner: HeadsetConnector) : Runnable {
    override fun run() {
        owner.callback?.invoke(false, "搜索蓝牙超时")
        owner.stopScan()
        // With a bonded device present, only the failure report and scan stop happen.
        if (owner.bondedDevice == null) {
            owner.dismissDialog()
            // Cancel closes the prompt; retry starts the scan again.
            owner.dialog = DialogHelper.createDialog(owner.activity,
                    content = owner.activity.getString(R.string.text_bt_headset_connect_failed), cancelable = false,
                    negativeBtnText = owner.activity.getString(R.string.text_cancel), negativeBtnClickListener = CancelClickListener(owner),
                    positiveBtnText = owner.activity.getString(R.string.text_retry), positiveBtnClickListener = RetryClickListener(owner))
        }
    }
}
