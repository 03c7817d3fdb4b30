/*
 * Carries a total count plus a nullable list of CommentInfo items.
 */
package com.dordetro.jue.been

data class CommentInfoResp(
    val total: Int,
    val list: List<CommentInfo>?
)
