package core.base.framework.widget.recycler.model

/**
 * A report row that can hold child rows (the health report's expandable groups).
 */
interface ReportItem<C> {
    fun getChildList(): List<C>

    fun isInitiallyExpanded(): Boolean
}
