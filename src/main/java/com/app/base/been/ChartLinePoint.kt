package com.app.base.been

import android.graphics.Color

/**
 * 线的点的实体类
 *
 * @property y Float y轴的坐标值
 * @property color Int 小圆点的颜色（中心点的颜色）
 */
data class ChartLinePoint(
    val y: Float, //y轴的坐标值
    val color: Int = Color.WHITE, //小圆点的颜色（中心点的颜色）
    var iconList: MutableList<Int>? = null,
)
