/*
 * Holds login tokens and basic profile fields bound by Jackson. JsonProperty maps userId and
 * headUrl to the lowercase JSON keys "userid" and "headurl".
 */
package com.dordetro.health2.been

import com.fasterxml.jackson.annotation.JsonProperty

data class TokenInfo(
    var accessToken : String? = null,
    var refreshToken : String?=null,
    @JsonProperty("userid")
    var userId : String? = null,
    var nickname : String?=null,
    @JsonProperty("headurl")
    var headUrl : String? = null,
    var email : String? = null//我的邮箱
)
