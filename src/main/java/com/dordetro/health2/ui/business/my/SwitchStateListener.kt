/*
 * Persists the auto-connect and mobile-network-upload toggles through two shared listener
 * instances, each chosen by an integer kind.
 */
package com.dordetro.health2.ui.business.my

import com.app.base.ui.view.CustomSwitchCompat
import lib.app.health.data.helper.AppConfigHolder
import support.util.SystemUtils

/**
 * Stores the auto-connect and mobile-network-upload switch states in the
 * app config and in preferences; always returns `true`.
 */
class SwitchStateListener private constructor(private val kind: Int) : CustomSwitchCompat.OnSwitchChangeListener {
    override fun onSwitchChanged(isOn: Boolean): Boolean {
        // Kind 0 writes autoConnectDevice and the key auto_connect_device, and kind 1 writes
        // allowMobileNetUpload and the key allow_mobile_net_upload. The config and the preference
        // are updated in the same call.
        return when (kind) {
            0 -> {
                AppConfigHolder.config.autoConnectDevice = isOn
                SystemUtils.saveBoolean("auto_connect_device", isOn)
                true
            }
            1 -> {
                AppConfigHolder.config.allowMobileNetUpload = isOn
                SystemUtils.saveBoolean("allow_mobile_net_upload", isOn)
                true
            }
            else -> throw NullPointerException()
        }
    }

    /**
     * The constructor is private, so AutoConnect and Allow4GNet are the only instances, with kinds
     * 0 and 1.
     */
    companion object {
        val AutoConnect = SwitchStateListener(0)
        val Allow4GNet = SwitchStateListener(1)
    }
}
