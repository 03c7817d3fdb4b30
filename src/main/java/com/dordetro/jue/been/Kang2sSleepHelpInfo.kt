/*
 * Holds a sleep-aid music URL and a start time marked for Jackson to ignore.
 */
package com.dordetro.jue.been

import com.fasterxml.jackson.annotation.JsonIgnore

data class Kang2sSleepHelpInfo(
    var musicUrl: String? = null,
    @JsonIgnore //开始睡眠时间
    var startTime: Long = 0
) {
    /**
     * Overwrites only musicUrl, keeps startTime, and returns this same instance.
     */
    fun copy(sleepHelpInfo: Kang2sSleepHelpInfo): Kang2sSleepHelpInfo {
        this.musicUrl = sleepHelpInfo.musicUrl
        return this
    }
}
