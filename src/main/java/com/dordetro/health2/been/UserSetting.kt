/*
 * Mutable data class holding user preference flags and one integer sound type.
 */
package com.dordetro.health2.been

/**
 * Defaults let UserSetting() build the starting settings, with soundType 1.
 */
data class UserSetting(
    var autoConnectDevice: Boolean = false,
    var allowMobileNetUpload: Boolean = true,
    var msgNotification: Boolean = true,

    var gameFocusFirst: Boolean = false,
    var gameReactionFirst: Boolean = false,
    var gameMemoryFirst: Boolean = false,

    var homeMyFirst: Boolean = false,
    var sleepHelpSettings: Boolean = false,

    var soundType: Int = 1,
)
