/*
 * Pairs a count with a list of DayRecordListInfo entries that may be null.
 */
package com.dordetro.jue.been

data class DayRecordListInfoResp(
    val count:Int,
    val respList: List<DayRecordListInfo>?
)
