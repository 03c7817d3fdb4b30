/*
 * Acts as a report list entry that has no children and starts collapsed; being open, it can be
 * subclassed.
 */
package com.dordetro.health2.been

import core.base.framework.widget.recycler.model.ReportItem

/**
 *<p>
 *健康评估项目
 */
open class BrainHealthBottom : ReportItem<BrainHealthItem> {
    override fun getChildList(): List<BrainHealthItem> = emptyList()

    override fun isInitiallyExpanded(): Boolean = false


}
