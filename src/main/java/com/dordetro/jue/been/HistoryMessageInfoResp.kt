/*
 * Pairs a total count with a list of history entries that may be null.
 */
package com.dordetro.jue.been

data class HistoryMessageInfoResp(

    val total: Int,
    val list: List<HistoryMessageInfo>?

)
