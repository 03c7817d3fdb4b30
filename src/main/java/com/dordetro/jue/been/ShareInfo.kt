package com.dordetro.jue.been

/**
 * 卡片信息实体类
 * */
data class ShareInfo(
    val shareTitle: String,// 标题
    val sharePicUrl: String,// 图标
    val shareUrl: String,// 分享链接
    val shareText: String// 描述
)
