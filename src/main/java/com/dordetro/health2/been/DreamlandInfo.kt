/*
 * Holds one dream post: its author fields, text, read and like counts, and mutable like, anonymity
 * and expansion flags.
 */
package com.dordetro.health2.been

import com.fasterxml.jackson.annotation.JsonIgnore

data class DreamlandInfo(
    val sfSleepAidTime: Int,
    val createUser: String? = null,
    val nickname: String? = null,
    val headurl: String? = null,
    val time: Long,
    val dreamMessage: String,
    val readCount: Int = 0,
    var likeCount: Int = 0,
    var liked: Boolean = false,
    var anonymity: Boolean = false,
    @JsonIgnore var expansion: Boolean = false
) {
    /**
     * Compares only sfSleepAidTime, so two posts with the same value are equal even if their text
     * or counts differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as DreamlandInfo

        if (sfSleepAidTime != other.sfSleepAidTime) return false

        return true
    }

    /**
     * Uses sfSleepAidTime itself as the hash, which matches equals.
     */
    override fun hashCode(): Int {
        return sfSleepAidTime
    }

}
