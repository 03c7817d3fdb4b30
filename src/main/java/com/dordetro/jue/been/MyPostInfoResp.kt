/*
 * Pairs a total count with a list of posts that may be null.
 */
package com.dordetro.jue.been

data class MyPostInfoResp(
    val total: Int,
    val list: List<MyPostInfo>?
)
