/*
 * Holds a resident's id, avatar URL, nickname and a mutable follow state, which takes one of the
 * companion constants.
 */
package com.dordetro.jue.been

/**
 * 岛民信息实体类
 * @param state 状态 0-未关注 1-已关注 2-互相关注
 * */
data class ResidentInfo(
    val userInfoId: Int,
    val headUrl: String,
    val nickname: String,
    var state: Int
){
    companion object{
         const val FOLLOW_STATE_NOT_FOLLOWED = 0
         const val FOLLOW_STATE_FOLLOWED = 1
         const val FOLLOW_STATE_MUTUAL_FOLLOWED = 2
    }
}
