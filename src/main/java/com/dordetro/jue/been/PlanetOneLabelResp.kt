/*
 * Holds a total and a nullable list of first-level labels.
 */
package com.dordetro.jue.been

data class PlanetOneLabelResp(val total: Int, val list: List<PlanetOneLabel>?)
