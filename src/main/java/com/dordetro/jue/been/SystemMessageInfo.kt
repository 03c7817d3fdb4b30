package com.dordetro.jue.been

import androidx.annotation.Keep

/**
 * 消息列表子项
 */
@Keep
data class SystemMessageInfo(
    val msgId: Int,
    val nickname: String,
    val headUrl: String,
    val createTime: Long,
    val msgReadState: Int,
    val operateContent: String,//消息内容
    val msgImageUrl: String?//图片
)
