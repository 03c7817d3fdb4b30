/*
 * Holds a total and a nullable planet list, so a missing list differs from an empty one.
 */
package com.dordetro.jue.been

data class PlanetInfoResp(val total: Int, val list: List<PlanetInfo>?)
