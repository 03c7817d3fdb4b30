/*
 * Pairs a total count with a nullable list of residents.
 */
package com.dordetro.jue.been

data class ResidentInfoResp(
    val total: Int,
    val list:  List<ResidentInfo>?
)
