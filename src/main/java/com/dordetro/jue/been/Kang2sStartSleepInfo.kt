/*
 * Pairs eegToken, which defaults to empty, with an optional musicUrl.
 */
package com.dordetro.jue.been

data class Kang2sStartSleepInfo(
    var eegToken: String = "",
    var musicUrl:String? = null
)
