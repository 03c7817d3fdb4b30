/*
 * Holds one record's summary: required start and end Long values, nullable metrics defaulting to
 * null, fallAsleep defaulting to 0, and optional WaveInfo details.
 */
package com.dordetro.jue.been

data class RecordSummaryInfo(
    val id: Int?,
    var type: Int? = null,
    var start: Long,
    var end: Long,
    var grade: Int? = null,
    var effect: Int? = null,
    var efficiency: Int? = null,
    var n3Ratio: Int? = null,
    var fallAsleep: Long = 0,
    var turnOver: Int? = null,
    var heartRate: Int? = null,
    var helper: Int? = null,
    val detailList: MutableList<WaveInfo>? = null,
)
