package com.dordetro.jue.been

/**
 * list is nullable, so callers must null-check it before iterating.
 */
data class MessageInfoResp(
    val total: Int, // 未读消息总数
    val list: List<MessageInfo>? // 消息列表
)
