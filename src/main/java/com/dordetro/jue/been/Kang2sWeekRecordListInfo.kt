/*
 * Pairs a count with a nullable WeekRecordListInfo list; nothing links count to the list size.
 */
package com.dordetro.jue.been

data class Kang2sWeekRecordListInfo(
    val count: Int,
    val respList: List<WeekRecordListInfo>?
)
