/*
 * Holds eegToken and musicUrl for JSON; startTime is annotated @JsonIgnore.
 */
package com.dordetro.jue.been

import com.fasterxml.jackson.annotation.JsonIgnore

data class SleepHelpInfo(
    var eegToken: String? = null,
    var musicUrl: String? = null,
    @JsonIgnore var startTime: Long = 0L,
)
