package com.dordetro.health2.been

/** 睡眠因素选项 */
data class SleepFactorInfo(val id: String, val name: Int, var select: Boolean = false,val selectedIcon:Int,val unselectedIcon:Int)
