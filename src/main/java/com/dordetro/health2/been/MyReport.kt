/*
 * Holds one report's sleep times and duration, game results, two HealthTest results and brain-wave
 * entries; only sfSleepAidId and sleepUsers lack defaults and must be passed.
 */
package com.dordetro.health2.been

data class MyReport(
    val percentageOfSleep: String = "",
    val startTime: Long = 0,
    val endTime: Long = 0,
    val sleepDuration: Int = 0,
    val memoryEnhancingGames: String? = "",
    val increaseReactionTimeGames: String? = "",
    val improveConcentrationGames: String? = "",
    val neurohealthData: HealthTest? = null,
    val brainAbilityTestData: HealthTest? = null,
    val sfSleepAidId: Int,
    val sleepUsers: MutableList<BrainWave>,
    val sleepPattern: Int? = null
)
