package com.dordetro.jue.been

/**
 * 岛记下选择图片内置信息实体类
 * */
data class SelectImageInfo(
    val id: Int? = null,
    val imagePath: String,// 图片路径
    val isAdd: Boolean = false// 是否是添加图片按钮
)
