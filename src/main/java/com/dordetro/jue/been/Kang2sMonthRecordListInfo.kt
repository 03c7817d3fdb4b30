package com.dordetro.jue.been

//一个月记录列表信息
data class Kang2sMonthRecordListInfo(
    val count: Int,
    val respList: List<MonthRecordListInfo>?
)
