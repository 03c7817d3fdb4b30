/*
 * Pairs a total with a list of DreamHelperInfo messages that may be null.
 */
package com.dordetro.jue.been

data class DreamHelperInfoResp(
    val total: Int,
    val list: List<DreamHelperInfo>?
)
