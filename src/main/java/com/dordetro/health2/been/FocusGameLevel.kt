/*
 * Supplies the settings for each round of a number-focus game and the square ids that take part in
 * it. getGameLevel picks a number count, a show time and a text-size offset for a level, and
 * getShowIds picks ids within 1 to 64 for that level. Both are stateless lookups keyed by the same
 * level number, so a caller passes one level to each and combines the results. Levels 19 and up,
 * and any level below 1, share one fallback result in both methods.
 */
package com.dordetro.health2.been

import kotlin.collections.ArrayList

/**
 * Plain value holder; as a data class its equals, copy and toString cover all four fields, so the
 * objects for levels 3 and 4 differ only in level.
 */
data class FocusGameLevel(
    /**关卡*/
    val level:Int,
    /**每关有几个数字 */
    val numberCount: Int,
    /**显示圈圈时间 v*/
    val showTime:Long,
    /**数字的text size diff*/
    val textSizeDiff: Int,
) {
    companion object {

        /** Appends all elements to this list and returns the same list. */
        private fun <T> ArrayList<T>.addIntRange(elements: Iterable<T>): ArrayList<T> {
            addAll(elements)
            // Returning the receiver rather than a copy lets fold keep appending into the single
            // accumulator it started with.
            return this
        }

        /**
         * Returns a new level object each call, and the level field is stored as passed. Any
         * unlisted value, including 0 and negatives, takes the else branch: level 25 yields level
         * = 25 with the same 64-number, 4000, offset-2 settings as level 19.
         */
        fun getGameLevel(level:Int):FocusGameLevel{
            return when(level){
                1->{
                    // The fourth, unnamed argument is textSizeDiff; Kotlin accepts it positionally
                    // because the named arguments before it sit in their declared order.
                    FocusGameLevel(level = level, numberCount = 4, showTime = 4000,4)
                }
                2->{
                    FocusGameLevel(level = level, numberCount = 16, showTime = 4000,4)
                }
                3->{
                    FocusGameLevel(level = level, numberCount = 16, showTime = 4000,2)
                }
                4->{
                    FocusGameLevel(level = level, numberCount = 16, showTime = 4000,2)
                }
                5->{
                    FocusGameLevel(level = level, numberCount = 24, showTime = 5000,4)
                }
                6->{
                    FocusGameLevel(level = level, numberCount = 24, showTime = 5000,4)
                }
                7->{
                    FocusGameLevel(level = level, numberCount = 24, showTime = 4000,4)
                }
                8->{
                    FocusGameLevel(level = level, numberCount = 32, showTime = 5000,4)
                }
                9->{
                    FocusGameLevel(level = level, numberCount = 32, showTime = 5000,4)
                }
                10->{
                    FocusGameLevel(level = level, numberCount = 32, showTime = 4000,4)
                }
                11->{
                    FocusGameLevel(level = level, numberCount = 48, showTime = 5000,4)
                }
                12->{
                    FocusGameLevel(level = level, numberCount = 48, showTime = 5000,4)
                }
                13->{
                    FocusGameLevel(level = level, numberCount = 48, showTime = 5000,4)
                }
                14->{
                    FocusGameLevel(level = level, numberCount = 48, showTime = 4000,2)
                }
                15->{
                    FocusGameLevel(level = level, numberCount = 48, showTime = 4000,2)
                }
                16->{
                    FocusGameLevel(level = level, numberCount = 64, showTime = 5000,4)
                }
                17->{
                    FocusGameLevel(level = level, numberCount = 64, showTime = 5000,4)
                }
                18->{
                    FocusGameLevel(level = level, numberCount = 64, showTime = 5000,2)
                }
                19->{
                    FocusGameLevel(level = level, numberCount = 64, showTime = 4000,2)
                }
                else ->{
                    FocusGameLevel(level = level, numberCount = 64, showTime = 4000,2)
                }
            }
        }

        /**
         * Returns the ids shown for a level, in ascending order. Each range branch folds its
         * ranges into one fresh ArrayList, range after range. Each range starts 8 after the
         * previous one, e.g. 19..22 then 27..30.
         */
        fun getShowIds(level:Int):List<Int>{
            return when(level){
                1->{
                   // Level 1 is the only branch that returns a read-only listOf result instead of
                   // a filled ArrayList.
                   listOf<Int>(28,29,36,37)
                }
                2->{
                   // Four ranges of four ids give 16 ids: 19 to 22, 27 to 30, 35 to 38 and 43 to
                   // 46.
                   listOf<IntRange>(19..22,27..30,35..38,43..46).fold(ArrayList<Int>()) { acc, range -> acc.addIntRange(range) }
                }
                3->{
                    listOf<IntRange>(19..22,27..30,35..38,43..46).fold(ArrayList<Int>()) { acc, range -> acc.addIntRange(range) }
                }
                4->{
                    listOf<IntRange>(19..22,27..30,35..38,43..46).fold(ArrayList<Int>()) { acc, range -> acc.addIntRange(range) }
                }
                5->{
                    // Four ranges of six give 24 ids, each range one id wider on both sides than
                    // the level 2 to 4 block.
                    listOf<IntRange>(18..23,26..31,34..39,42..47).fold(ArrayList<Int>()) { acc, range -> acc.addIntRange(range) }
                }
                6->{
                    listOf<IntRange>(18..23,26..31,34..39,42..47).fold(ArrayList<Int>()) { acc, range -> acc.addIntRange(range) }
                }
                7->{
                    listOf<IntRange>(18..23,26..31,34..39,42..47).fold(ArrayList<Int>()) { acc, range -> acc.addIntRange(range) }
                }
                8->{
                    // Adds 10..15 ahead of the level 5 to 7 ranges, giving five ranges of six, 30
                    // ids in all.
                    listOf<IntRange>(10..15, 18..23, 26..31, 34..39, 42..47).fold(ArrayList<Int>()) { acc, range -> acc.addIntRange(range) }
                }
                9->{
                    listOf<IntRange>(10..15, 18..23, 26..31, 34..39, 42..47).fold(ArrayList<Int>()) { acc, range -> acc.addIntRange(range) }
                }
                10->{
                    listOf<IntRange>(10..15, 18..23, 26..31, 34..39, 42..47).fold(ArrayList<Int>()) { acc, range -> acc.addIntRange(range) }
                }
                11->{
                    // Adds 50..55 after the level 8 to 10 ranges, giving six ranges of six, 36
                    // ids.
                    listOf<IntRange>(10..15, 18..23, 26..31, 34..39, 42..47,50..55).fold(ArrayList<Int>()) { acc, range -> acc.addIntRange(range) }
                }
                12->{
                    listOf<IntRange>(10..15, 18..23, 26..31, 34..39, 42..47,50..55).fold(ArrayList<Int>()) { acc, range -> acc.addIntRange(range) }
                }
                13->{
                    listOf<IntRange>(10..15, 18..23, 26..31, 34..39, 42..47,50..55).fold(ArrayList<Int>()) { acc, range -> acc.addIntRange(range) }
                }
                14->{
                    listOf<IntRange>(10..15, 18..23, 26..31, 34..39, 42..47,50..55).fold(ArrayList<Int>()) { acc, range -> acc.addIntRange(range) }
                }
                15->{
                    listOf<IntRange>(10..15, 18..23, 26..31, 34..39, 42..47,50..55).fold(ArrayList<Int>()) { acc, range -> acc.addIntRange(range) }
                }
                16->{
                    // The single range 1..64 yields all 64 ids, so every id is shown from level 16
                    // on, and for any unlisted level through the else branch.
                    listOf<IntRange>(1..64).fold(ArrayList<Int>()) { acc, range -> acc.addIntRange(range) }
                }
                17->{
                    listOf<IntRange>(1..64).fold(ArrayList<Int>()) { acc, range -> acc.addIntRange(range) }
                }
                18->{
                    listOf<IntRange>(1..64).fold(ArrayList<Int>()) { acc, range -> acc.addIntRange(range) }
                }
                19->{
                    listOf<IntRange>(1..64).fold(ArrayList<Int>()) { acc, range -> acc.addIntRange(range) }
                }
                else->{
                    listOf<IntRange>(1..64).fold(ArrayList<Int>()) { acc, range -> acc.addIntRange(range) }
                }
            }
        }
    }


}
