/*
 * Requires userToken and userId; the profile fields and refreshToken default to null, and
 * helperStatus defaults to 0.
 */
package com.dordetro.jue.been

data class LoginInfo(
    var userToken: String,
    var userId: String,

    var headImg: String? = null,
    var nickName: String? = null,
    var mobile: String? = null,
    var birthday: String? = null,
    var sex:String? = null,
    var helperStatus:Int = 0,
    var refreshToken: String? = null,
)
