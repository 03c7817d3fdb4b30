package com.dordetro.jue.been

/**
 * Only id, start and end lack defaults; the other metrics may be omitted.
 */
data class Kang2sRecordSummaryInfo(
    val id : Int?,
    var type: Int? = null,
    var start: Long, //开始睡眠时间戳
    var end: Long, //结束睡眠时间戳
    var grade: Int? = null, //睡眠等级
    var effect: Int? = null, //睡眠效果
    var efficiency: Int? = null, //睡眠效率
    var n3Ratio: Int? = null, //深睡占比
    var fallAsleep: Long = 0, //入睡时间
    var turnOver: Int? = null, //翻身时间
    var heartRate: Int? = null, //心率
    var helper: Int? = null,
    val detailList: List<WaveInfo>? = null//脑电数据
)
