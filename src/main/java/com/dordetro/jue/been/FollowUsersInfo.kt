package com.dordetro.jue.been

/**
 * 关注的人信息
 */
data class FollowUsersInfo(
    /**
     * 是否可以发布文章
     */
    val articlePublishState:Boolean = false
)
