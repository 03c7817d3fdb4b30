/*
 * Nullable status, with recordId and greeting defaulting to empty strings.
 */
package com.dordetro.jue.been

data class StopSleepHelpResp(
    var status: Int? = null,
    var recordId: String = "",
    var greeting: String = ""
)
