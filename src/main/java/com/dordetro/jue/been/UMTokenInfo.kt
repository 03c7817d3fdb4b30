package com.dordetro.jue.been

/**
 * 友盟一键登录回调返回信息
 * */
class UMTokenInfo(
    val carrierFailedResultData: String? = null,
    val code: String? = null,
    val msg: String? = null,
    val requestCode: Int? = null,
    val requestId: String? = null,
    val token: String? = null
)
