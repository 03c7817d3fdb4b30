/*
 * Maps a memory-game level number to its settings: a square count, a show time and a colour
 * resource. Difficulty rises from one level to the next either by adding a square or by cutting
 * the show time. The colour changes in bands of five levels: blue, deep orange, green, then
 * purple.
 */
package com.dordetro.health2.been

import com.dordetro.health2.R

data class MemoryGameLevel(
    val level: Int,
    val squareCount: Int,
    val showTime: Long,
    val squareColor: Int
) {
    companion object {
        /**
         * Any level outside 1 to 19, such as 0, a negative number or 25, falls to the else branch
         * and gets 9 squares, show time 1000 and purple. The level number itself is kept as given.
         */
        fun getGameLevel(level: Int): MemoryGameLevel {
            return when (level) {
                // Levels 1 to 3 keep three squares and shorten the show time by 500 at each step.
                1 -> MemoryGameLevel(level, 3, 3000, R.color.color_blue)
                2 -> MemoryGameLevel(level, 3, 2500, R.color.color_blue)
                3 -> MemoryGameLevel(level, 3, 2000, R.color.color_blue)
                // Adding a fourth square resets the show time up to 2500 before it shrinks again.
                4 -> MemoryGameLevel(level, 4, 2500, R.color.color_blue)
                5 -> MemoryGameLevel(level, 4, 2000, R.color.color_blue)
                6 -> MemoryGameLevel(level, 4, 1500, R.color.color_deep_orange)
                7 -> MemoryGameLevel(level, 5, 2000, R.color.color_deep_orange)
                8 -> MemoryGameLevel(level, 5, 1500, R.color.color_deep_orange)
                9 -> MemoryGameLevel(level, 5, 1000, R.color.color_deep_orange)
                10 -> MemoryGameLevel(level, 6, 2000, R.color.color_deep_orange)
                11 -> MemoryGameLevel(level, 6, 1500, R.color.color_green)
                12 -> MemoryGameLevel(level, 6, 1000, R.color.color_green)
                13 -> MemoryGameLevel(level, 7, 2000, R.color.color_green)
                14 -> MemoryGameLevel(level, 7, 1500, R.color.color_green)
                15 -> MemoryGameLevel(level, 7, 1000, R.color.color_green)
                16 -> MemoryGameLevel(level, 8, 2000, R.color.color_purple)
                17 -> MemoryGameLevel(level, 8, 1500, R.color.color_purple)
                18 -> MemoryGameLevel(level, 8, 1000, R.color.color_purple)
                19 -> MemoryGameLevel(level, 9, 1500, R.color.color_purple)
                else -> MemoryGameLevel(level, 9, 1000, R.color.color_purple)
            }
        }
    }
}
