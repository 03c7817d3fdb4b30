package com.dordetro.jue.been

import androidx.annotation.Keep

/**
 * 本周列表response
 */
@Keep
data class WeekRecordListInfoResp(val count: Int, val respList: List<WeekRecordListInfo>?)
