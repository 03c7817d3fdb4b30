/*
 * Holds a sleep count and total minutes, both defaulting to zero.
 */
package com.dordetro.health2.been

data class SleepNumberTime(
    /**
     * 睡眠次数
     * */
    val count: Int = 0,
    /**
     * 睡眠时长（单位：分钟）
     * */
    val minutes: Long = 0L
)
