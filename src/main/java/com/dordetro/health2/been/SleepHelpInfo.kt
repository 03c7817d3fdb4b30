/*
 * Describes a sleep-aid sound item mapped by Jackson: the JSON key url is read into musicUrl, and
 * startTime is kept out of JSON.
 */
package com.dordetro.health2.been

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 助眠类
 * */
data class SleepHelpInfo(
    var id: String? = null,
    var name: String? = null,
    @JsonProperty("url")
    var musicUrl: String? = null,
    var category: String? = null,
    var type: String? = null,
    var duration: String? = null,
    /**
     * 开始播放时间
     * */
    @JsonIgnore
    var startTime: Long = 0L
) {
    /**
     * Status and sound-type codes are strings, matching the String fields of this class.
     */
    companion object {
        const val SLEEP_STATUS_SOBER = "1"//清醒
        const val SLEEP_STATUS_LIGHT = "2"//浅睡眠
        const val SLEEP_STATUS_MIDDLE = "3"//中睡眠
        const val SLEEP_STATUS_DEEP = "4"//深睡眠
        const val SLEEP_STATUS_REM = "5"//快速眼动

        const val SOUND_TYPE_MUSIC = "1"
        const val SOUND_TYPE_BROWN_NOISE = "2"
    }

    /**
     * Overwrites this instance's fields from the argument, leaving startTime untouched, and
     * returns this rather than a new object, unlike the generated copy.
     */
    fun copy(sleepHelpInfo: SleepHelpInfo): SleepHelpInfo {
        this.id = sleepHelpInfo.id
        this.name = sleepHelpInfo.name
        this.musicUrl = sleepHelpInfo.musicUrl
        this.category = sleepHelpInfo.category
        this.type = sleepHelpInfo.type
        this.duration = sleepHelpInfo.duration
        return this;
    }
}
