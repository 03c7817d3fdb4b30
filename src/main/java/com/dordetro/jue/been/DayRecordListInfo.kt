/*
 * Holds one daily summary record: a fixed id, mutable start and end Long values, nullable scores
 * and sleep measures, and an optional list of detail strings.
 */
package com.dordetro.jue.been

data class DayRecordListInfo (
    val id :Int,              // 日总结id
    var type :Int? = null,
    var start :Long,
    var end :Long,
    var grade :Int? = null, // 分数
    var effect :Int? = null, // 效果
    var efficiency :Int? = null, // 效率
    var n3Ratio :Int? = null, // 深睡占比
    var fallAsleep :Int? = null,
    var turnOver :Int? = null, // 翻身次数
    var helper :Int? = null, // 入睡辅助
    var heartRate :Int? = null, // 心率
    val detailList: List<String>? = null

)
