/*
 * Pairs a total count with a possibly null list of sleep records.
 */
package com.dordetro.health2.been

data class SleepReportResp(
    /**
     * 总数
     * */
    val total: Int,
    /**
     * 睡眠报告列表
     * */
    val list: List<SleepRecord>?
)
