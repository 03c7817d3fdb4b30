/*
 * Groups a week's averages, time span and recommendation text with its per-line WeekLineInfo
 * entries.
 */
package com.dordetro.jue.been

data class WeekRecordDetailInfo(
    val id: Int,
    var start: Long,
    var end: Long,
    var avgGrade: Int? = null,
    var avgEffect: Int? = null,
    var avgEfficiency: Int? = null,
    var avgTime: Long = 0L,
    var sleepRecomend: String? = null,
    val detailList: List<WeekLineInfo>? = null
)
