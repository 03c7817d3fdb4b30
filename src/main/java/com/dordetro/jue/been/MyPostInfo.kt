/*
 * Holds one post's id, release time, text and labels; Jackson skips the year field.
 */
package com.dordetro.jue.been

import com.fasterxml.jackson.annotation.JsonIgnore

data class MyPostInfo(
    val articleId: Int,
    val releaseTime: Long,
    val article: String,
    val labelNameList: List<String>? = null,
    @JsonIgnore
    var year:String? = null
)
