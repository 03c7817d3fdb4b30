package com.dordetro.jue.been

/**
 * 月访问记录事件信息
 */
data class MonthRecordListInfoResp(val count: Int, val respList: List<MonthRecordListInfo>?)
