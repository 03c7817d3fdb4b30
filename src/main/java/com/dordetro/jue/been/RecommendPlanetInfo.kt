package com.dordetro.jue.been

import com.fasterxml.jackson.annotation.JsonIgnore

/**
 * @param position 不参与 JSON 序列化，所以添加了@JsonIgnore的注解
 * */
data class RecommendPlanetInfo(
    val oneLabelName: String,
    val oneLabelId: Int,
    @JsonIgnore
    var position: Int = -1
)
