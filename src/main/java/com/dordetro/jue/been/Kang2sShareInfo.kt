package com.dordetro.jue.been

//分享实体类
data class Kang2sShareInfo(
    var title: String? = null,
    var picUrl: String? = null,
    var url: String? = null,
    var content: String? = null,
    var introduce: String? = null,
    var shareToken: String? = null
)
