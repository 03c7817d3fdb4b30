/*
 * Mutable holder for a user token, user id and new mobile number; each defaults to an empty string
 * but also accepts null.
 */
package com.dordetro.jue.been

data class Kang2sChangeMobile(
    var userToken:String? = "",
    var userId:String? = "",
    var newMobile:String? = "",
)
