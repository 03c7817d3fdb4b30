/*
 * Holds a report score entry with no children that starts collapsed; count defaults to -1 and
 * isNormal to true.
 */
package com.dordetro.health2.been

import core.base.framework.widget.recycler.model.ReportItem

/**
 *<p>
 *健康评估项目
 */
data class BrainHealthCount(

    /**
     * 是否正常
     */
    var isNormal: Boolean = true,

    /**
     * 评分
     */
    var count: Int = -1

) : ReportItem<BrainHealthItem> {
    override fun getChildList(): List<BrainHealthItem> = emptyList()

    override fun isInitiallyExpanded(): Boolean = false


}
