package app.sleep.start

import app.util.DialogHelper
import com.dordetro.health2.R

class ConnectTimeoutTask(private val owner: HeadsetConnector) : Runnable {
    override fun run() {
        // The callback hears of the timeout even when a device is already bonded.
        owner.callback?.invoke(false, "搜索蓝牙超时")
        owner.stopScan()
        // Only without a bonded device is the old dialog replaced by a cancel/retry prompt.
        if (owner.bondedDevice == null) {
            owner.dismissDialog()
            owner.dialog = DialogHelper.createDialog(owner.activity,
                    message = owner.activity.getString(R.string.text_bt_headset_connect_failed), cancelable = false,
                    negativeText = owner.activity.getString(R.string.text_cancel), negativeListener = CancelClickListener(owner),
                    positiveText = owner.activity.getString(R.string.text_retry), positiveListener = RetryClickListener(owner))
        }
    }
}
