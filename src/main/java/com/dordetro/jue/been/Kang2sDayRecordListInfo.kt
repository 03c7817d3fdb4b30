/*
 * Carries a count alongside a nullable list of day record entries.
 */
package com.dordetro.jue.been

data class Kang2sDayRecordListInfo (

    val count: Int,
    val respList :List<DayRecordListInfo>?
)
