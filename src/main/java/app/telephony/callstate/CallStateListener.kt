/*
 * Logs every call-state change. Only when the listener was built for the sleep start page does it
 * also record a call_interrupted monitoring event, and it does so as the phone starts ringing.
 */
package app.telephony.callstate

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import app.session.MonitorPointManager
import app.sleep.start.SleepStartFragment
import app.util.LogUtils

/**
 * pageName is fixed at construction, so each page needs its own listener for the ringing check to
 * match.
 */
class CallStateListener(@JvmField val pageName: String) : PhoneStateListener() {

    override fun onCallStateChanged(state: Int, incomingNumber: String?) {
        super.onCallStateChanged(state, incomingNumber)
        // Any state other than these three falls through with no action.
        when (state) {
            // 电话空闲，没有任何活动
            TelephonyManager.CALL_STATE_IDLE -> {
                LogUtils.debug("TelephonyManager.CALL_STATE_IDLE")
            }
            // 电话响铃；在睡眠开始页面时记录来电打断
            TelephonyManager.CALL_STATE_RINGING -> {
                LogUtils.debug("TelephonyManager.CALL_STATE_RINGING")
                // This is a plain string comparison, so a listener created for any other page
                // name, e.g. "HomeFragment", only logs.
                if (pageName == SleepStartFragment::class.simpleName) {
                    MonitorPointManager.recordEvent("call_interrupted", null)
                }
            }
            // 电话被接起（可以是播出也可以是接入）
            TelephonyManager.CALL_STATE_OFFHOOK -> {
                LogUtils.debug("TelephonyManager.CALL_STATE_OFFHOOK")
            }
        }
    }
}
