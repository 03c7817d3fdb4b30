/*
 * A mutable data class grouping several int settings and ids with start and end Long values.
 */
package com.dordetro.jue.been

data class WaveInfo (var id :Int,var hertz : Int,var level:Int,var infant : Int,var heartRate:Int,var helper : Int,
                     var musicId:Int,
                     var start : Long, var end : Long
)
