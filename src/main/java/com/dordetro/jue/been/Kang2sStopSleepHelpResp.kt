/*
 * Holds a nullable status plus recordId and greeting, which both default to empty.
 */
package com.dordetro.jue.been

data class Kang2sStopSleepHelpResp(
    var status: Int? = null,
    var recordId: String = "",
    var greeting: String =  ""
)
