/*
 * Pairs a total count with a list of dream entries that may be null.
 */
package com.dordetro.health2.been

data class DreamlandResp(
    val total: Int,
    val list: List<DreamlandInfo>?,
)
