/*
 * Holds one user's alpha, beta and gamma percentages at a time, as a Java Serializable.
 */
package com.dordetro.health2.been

import java.io.Serializable

data class EmotionFeature(
    var id:Long=0,
    var userid:String?=null,
    var time:Long=0,
    var alphaPercent:Float = 0f,
    var betaPercent:Float = 0f,
    var gammaPercent:Float = 0f,
):Serializable
