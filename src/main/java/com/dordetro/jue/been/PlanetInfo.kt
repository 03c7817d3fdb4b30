/*
 * Holds one first-level label with its dream message, done and want-to-do counts and states, and
 * optional second-level labels with heat and time. Jackson skips the @JsonIgnore fields, so
 * showPlanetLabel and heatLevel keep their defaults until code sets them.
 */
package com.dordetro.jue.been

import com.fasterxml.jackson.annotation.JsonIgnore

data class PlanetInfo(
    val oneLabelName: String,
    val oneLabelId: Int,
    var dreamMsg: String,
    var doneCount: Int,
    var wantToDoneCount: Int,
    var doneState: Int,
    var wantToDoneState: Int,
    var twoLabel: List<TwoLabelInfo>?,
    @JsonIgnore
    var showPlanetLabel: Boolean = false
) {
    data class TwoLabelInfo(
        val twoLabelName: String,
        val twoLabelId: Int,
        val twoLabelTheHeat: Int,
        val time: Long,
        @JsonIgnore
        var heatLevel: Int = HEAT_LEVEL_OTHER
    ) {
        companion object {
            /**
             * Default rank for every label; lower values mean hotter.
             */
            const val HEAT_LEVEL_OTHER = 3

            // 热度前二星球
            const val HEAT_LEVEL_SECOND = 2

            // 热度第一星球
            const val HEAT_LEVEL_FIRST = 1
        }
    }
}
