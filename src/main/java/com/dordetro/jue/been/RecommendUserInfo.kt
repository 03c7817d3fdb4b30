/*
 * Holds one recommended user; follow is excluded from Jackson JSON and defaults to true.
 */
package com.dordetro.jue.been

import com.fasterxml.jackson.annotation.JsonIgnore

data class RecommendUserInfo (
    val userInfoId: Int,// 用户Id
    val nickname: String,// 用户昵称
    val headUrl: String,// 用户头像
    val labelName: String,// 标签名称
    @JsonIgnore
    var follow: Boolean = true// 是否已经关注用户
)
