/*
 * Receives each EegInfo produced by ConnectionTimeoutChecker and reads and writes shared
 * MonitorEeg state. For a good packet it closes any warning dialog, parses the packet for the
 * current device model and reorders the parsed values into the 7-slot zeroSamples. It then passes
 * that array to every data listener. For a flagged packet it shows a not-worn dialog once at least
 * two flagged packets arrive in a row.
 */
package app.eeg

import app.eeg.MonitorEeg.count
import app.eeg.MonitorEeg.data
import app.eeg.MonitorEeg.dataListeners
import app.eeg.MonitorEeg.dialog
import app.eeg.MonitorEeg.ks2Parser
import app.eeg.MonitorEeg.ks2sMiniParser
import app.eeg.MonitorEeg.packetCount
import app.eeg.MonitorEeg.zeroSamples
import app.ui.res.AppContext
import app.util.DialogHelper
import app.util.LogUtils
import io.reactivex.functions.Consumer

internal object MonitorDataConsumer : Consumer<MonitorEeg.EegInfo> {
    override fun accept(monitorData: MonitorEeg.EegInfo) {
        // Null data, from a timeout, skips to the log and the packetCount reset.
        if (monitorData.data != null) {
            if (!monitorData.isError) {
                dialog?.dismiss()
                dialog = null
                when (BrainWaveManager.deviceModel) {
                    EegDeviceType.KS2 -> {
                        val source = ks2Parser.parseEeg(monitorData.data!!)
                        if (source != null) {
                            // Each model maps different parser positions to the same slot order;
                            // for example, slot 2 comes from 31 on KS2 and from 27 on
                            // KS2S_MINI_C1. Listeners get the same array, overwritten on each
                            // packet.
                            zeroSamples[0] = source[26]
                            zeroSamples[1] = source[27]
                            zeroSamples[2] = source[31]
                            zeroSamples[3] = source[32]
                            zeroSamples[4] = source[28]
                            zeroSamples[5] = source[29]
                            zeroSamples[6] = source[30]
                            dataListeners.forEach { it.invoke(zeroSamples) }
                        }
                    }
                    EegDeviceType.KS2S_MINI_C1 -> {
                        val source = ks2sMiniParser.parseEeg(monitorData.data!!)
                        if (source != null) {
                            zeroSamples[0] = source[24]
                            zeroSamples[1] = source[25]
                            zeroSamples[2] = source[27]
                            zeroSamples[3] = source[26]
                            zeroSamples[4] = source[21]
                            zeroSamples[5] = source[22]
                            zeroSamples[6] = source[23]
                            dataListeners.forEach { it.invoke(zeroSamples) }
                        }
                    }
                    else -> Unit
                }
            } else {
                // count is pre-incremented, so the first flagged packet returns here, also
                // skipping the log and the packetCount reset. The second reaches the warning.
                if (++count <= 1) return
                LogUtils.error("MonitorEeg --> 设备佩戴不正常！")
                // Only one warning dialog at a time, and none without a current activity.
                if (dialog?.isShowing != true) {
                    AppContext.currentActivity()?.let {
                        val application = AppContext.application
                        dialog = DialogHelper.createDialog(
                            it,
                            application.getString(R.string.text_prompt),
                            application.getString(R.string.text_device_not_properly_worn),
                            negativeBtnText = "",
                            positiveBtnText = application.getString(R.string.text_know)
                        )
                    }
                }
            }
            // Reached after a good packet or a warning, so the flagged-packet count starts again.
            count = 0
        }
        LogUtils.debug("MonitorEeg --> count=$packetCount, size=${data?.size}${zeroSamples.contentToString()}")
        packetCount = 0
    }
}
