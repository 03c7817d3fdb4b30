/*
 * Holds one day record's detail, with its optional scores and counts and its list of BrainWaves
 * entries.
 */
package com.dordetro.jue.been

/**
 * Only id, start, end and detailList have no default and must be given.
 */
data class DayRecordDetailInfo(
    val id:Int,
    var type: Int? = null,
    var start: Long,
    var end: Long,
    var grade: Int? = null,
    var effect: Int? = null,
    var efficiency: Int? = null,
    var n3Ratio: Int? = null, // 深睡比例 %
    var fallAsleep: Long = 0,
    var turnOver: Int? = null,
    var heartRate: Int? = null,
    var helper: Int? = null,
    var reportDesc: String? = "",
    val detailList: List<BrainWaves>
)
