/*
 * Holds third-party login profile data; only openid cannot be null.
 */
package com.dordetro.health2.been

data class OtherLoginInfo(
    val openid: String,
    val nickname: String?,
    val headUrl: String?,
    val sex: String?,
    val birthday: String?
)
