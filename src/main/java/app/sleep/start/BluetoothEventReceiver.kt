/*
 * Turns Bluetooth system broadcasts into log lines and into state changes on the owning
 * HeadsetConnector. HeadsetConnector registers it while scanning. When a discovered device's name
 * equals connector.headsetName, the receiver stores the device, stops discovery and starts
 * bonding. The later bond-state broadcast reports the outcome through connector.callback. A2DP
 * playback and connection broadcasts, and the start and end of discovery, are only logged.
 */
package app.sleep.start

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.sleep.start.HeadsetConnector.Companion.TAG
import app.util.LogUtils

class BluetoothEventReceiver(private val connector: HeadsetConnector) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or a null action ends handling at once, so no branch below ever sees a
        // missing action.
        intent ?: return
        val action: String = intent.action ?: return
        when (action) {
            BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED -> {
                // -1 is the fallback when the extra is absent; it matches neither playing constant
                // and ends in the else log line.
                val playState =
                    intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)
                when (playState) {
                    BluetoothA2dp.STATE_PLAYING -> {
                        LogUtils.infoWithTag(TAG, "state: playing.")
                    }
                    BluetoothA2dp.STATE_NOT_PLAYING -> {
                        LogUtils.infoWithTag(TAG, "state: not playing.")
                    }
                    else -> {
                        LogUtils.infoWithTag(TAG, "state: unkown.")
                    }
                }
            }
            BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED -> {
                // A missing state gives -1, which matches none of the four cases, and this when
                // has no else, so such a broadcast is dropped without a log line.
                val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)
                when (state) {
                    BluetoothProfile.STATE_CONNECTING -> {
                        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                        LogUtils.infoWithTag(TAG, "device: ${device?.name} connecting")
                    }
                    BluetoothProfile.STATE_CONNECTED -> {
                        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                        LogUtils.infoWithTag(TAG, "device: ${device?.name} connected")
                    }
                    BluetoothProfile.STATE_DISCONNECTING -> {
                        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                        LogUtils.infoWithTag(TAG, "device: ${device?.name} disconnecting")
                    }
                    BluetoothProfile.STATE_DISCONNECTED -> {
                        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                        LogUtils.infoWithTag(TAG, "device: ${device?.name} disconnected")
                    }
                }
            }
            // 蓝牙配对状态改别广播
            BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // A missing bond-state extra defaults to BOND_NONE, so it is reported to the
                // callback as not bonded.
                val bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)
                when (bondState) {
                    BluetoothDevice.BOND_NONE -> {
                        LogUtils.infoWithTag(TAG, "device: ${device?.name} no bonded")
                        // Unlike the bonded case, the connector's dialog is left open here.
                        connector.callback?.invoke(false, "未配对")
                    }
                    BluetoothDevice.BOND_BONDING -> {
                        LogUtils.infoWithTag(TAG, "device: ${device?.name} bonding")
                    }
                    BluetoothDevice.BOND_BONDED -> {
                        LogUtils.infoWithTag(TAG, "device: ${device?.name} bonded")
                        connector.callback?.invoke(true, "配对成功: ${device?.name}")
                        // Bonding has finished, so the connector's prompt dialog is closed and its
                        // reference cleared.
                        connector.dismissDialog()
                    }
                }
            }

            // 发现蓝牙设备
            BluetoothDevice.ACTION_FOUND -> {
                val foundDevice = intent.getParcelableExtra<BluetoothDevice?>(BluetoothDevice.EXTRA_DEVICE)
                // A discovery result without a device extra is skipped; return leaves onReceive
                // entirely.
                foundDevice ?: return
                LogUtils.debugWithTag(TAG, "Scan device: " + foundDevice.name + ", " + foundDevice.address)
                // Exact, case-sensitive name equality. stopScan then cancels discovery and removes
                // the pending timeout task before bonding begins.
                if (foundDevice.name == connector.headsetName) { // 匹配到了就配对
                    connector.bondedDevice = foundDevice
                    connector.stopScan()
                    // createBond only starts bonding; the result arrives later on this same
                    // receiver as ACTION_BOND_STATE_CHANGED.
                    connector.bondedDevice!!.createBond()
                }
            }
            BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
                LogUtils.infoWithTag(TAG, "discovery started")
            }
            BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                LogUtils.infoWithTag(TAG, "discovery finished")
            }
            else -> {
                // ignore, do nothing
            }
        }
    }

}
