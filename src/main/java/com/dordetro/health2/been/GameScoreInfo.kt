/*
 * Pairs one game score with its time, serializable for parceling.
 */
package com.dordetro.health2.been

import java.io.Serializable

data class GameScoreInfo (
    val score: Int,
    val time: Long
): Serializable
