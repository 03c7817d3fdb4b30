/*
 * Response that pairs a total count with a list of categories that may be null.
 */
package com.dordetro.jue.been

data class CategoryPlanetInfoResp(
    val total: Int,
    val list: List<CategoryPlanetInfo>?
)
