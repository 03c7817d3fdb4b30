/*
 * Immutable record of one history entry: a user, an article, and the operation time.
 */
package com.dordetro.jue.been

data class HistoryMessageInfo(
    val userInfoId: Int,
    val nickname: String,
    val headUrl: String,
    val articleId: Int,
    val article: String,
    val operateTime: Long
)
