/*
 * Describes one assessment item in a report; value and headImg default to -1, and the item lists
 * itself as its only child.
 */
package com.dordetro.health2.been

import core.base.framework.widget.recycler.model.ReportItem

/**
 *<p>
 *健康评估项目
 */
data class BrainHealthItem(

    /**
     * 检测项目名称
     */
    var name: String? = null,

    /**
     * 本次分数
     */
    var value: Int = -1,

    /**
     * 正常区间
     */
    var rangeList: List<Int> = emptyList(),
    /**
     * 本次状态
     */
    var status:String? = null,

    /**
     * 检测项目描述
     */
    var tipTitle: String? = null,
    /**
     * 本次检测建议
     */
    var source: String? = null,

    /**
     * 是否正常
     */
    var normal: Boolean = true,

    /**
     * 图标 id
     */
    var headImg: Int = -1,

) : ReportItem<BrainHealthItem> {
    override fun getChildList(): List<BrainHealthItem> = listOf(this)

    override fun isInitiallyExpanded(): Boolean = false
    /**
     * Two items are equal when their names match, even when both names are null, whatever their
     * other fields; hashCode returns a constant 0, so equal items always share a hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BrainHealthItem

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return 0
    }


}
