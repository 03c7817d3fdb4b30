/*
 * A ViewGroup that wraps its children into rows like words in text, starting a new row once a
 * child would run past the width inside the padding, and centers each row horizontally. onMeasure
 * walks the children to find the widest row and the sum of the row heights, honoring EXACTLY
 * sizes. onLayout repeats the same row split against the final width and then places each child.
 * Margins from MarginLayoutParams count toward both row width and row height, and GONE children
 * are skipped in both passes.
 */
package com.dordetro.jue.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import kotlin.math.max

class FlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {
    /**
     * Scratch lists rebuilt on every onLayout. rows[i] holds the views of row i, rowHeights[i]
     * holds its tallest child including margins, and rowWidths[i] holds the summed
     * margin-inclusive widths used for centering.
     */
    private var rows: MutableList<List<View>> = mutableListOf()
    private var rowHeights: MutableList<Int> = mutableListOf()
    private var rowWidths: MutableList<Int> = mutableListOf()
    private var currentRow: MutableList<View> = mutableListOf()

    /**
     * All three generateLayoutParams overrides return MarginLayoutParams, which onMeasure and
     * onLayout cast child params to without checking.
     */
    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        rows.clear()
        rowHeights.clear()
        rowWidths.clear()
        currentRow.clear()

        val childCount = childCount
        var rowMaxHeight: Int
        var rowWidth: Int

        var currentHeight = 0
        var currentWidth = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue

            val layoutParams: MarginLayoutParams = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight

            val childTotalWidth = childWidth + layoutParams.leftMargin + layoutParams.rightMargin
            // Wrap test, for example: with 280 px available, a row already 200 wide and a child
            // 100 wide, 300 exceeds 280, so the finished row is stored and this child opens a new
            // row.
            if (currentWidth + childTotalWidth > width - paddingLeft - paddingRight) {
                // 换行
                rowHeights.add(currentHeight)
                rows.add(currentRow)
                rowWidths.add(currentWidth)
                // The new row's height starts from the child that opened it, so the max below
                // leaves it unchanged for this child.
                currentHeight = layoutParams.topMargin + childHeight + layoutParams.bottomMargin
                currentWidth = 0
                currentRow = mutableListOf()
            }
            currentWidth += childTotalWidth
            currentHeight = max(
                currentHeight,
                childHeight + layoutParams.topMargin + layoutParams.bottomMargin
            )
            currentRow.add(child)
        }

        // The last row is never closed inside the loop, so it is stored here. With no visible
        // children this adds one empty row of width and height zero.
        rowHeights.add(currentHeight)
        rowWidths.add(currentWidth)
        rows.add(currentRow)

        var left = paddingLeft
        var top = paddingTop
        for (i in 0 until rows.size) {
            // The cast back to MutableList exists only so the currentRow variable can be reused;
            // the list is only read here.
            currentRow = rows[i] as MutableList<View>
            rowMaxHeight = rowHeights[i]
            rowWidth = rowWidths[i]

            // Example: width 300, no padding and rowWidth 200 give startX = 0 + 100 / 2 = 50.
            val startX = paddingLeft + (width - paddingLeft - paddingRight - rowWidth) / 2 // 每行内水平居中
            left = startX

            for (j in currentRow.indices) {
                val child = currentRow[j]
                if (child.visibility == GONE) continue

                val layoutParams: MarginLayoutParams = child.layoutParams as MarginLayoutParams
                val childLeft = left + layoutParams.leftMargin
                val childTop = top + layoutParams.topMargin
                child.layout(
                    childLeft,
                    childTop,
                    childLeft + child.measuredWidth,
                    childTop + child.measuredHeight
                )
                left += layoutParams.leftMargin + child.measuredWidth + layoutParams.rightMargin
            }
            // Rows stack directly on one another, and each one advances top by its tallest child
            // including margins.
            top += rowMaxHeight
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        var measuredWidth = 0
        var measuredHeight = 0

        var currentRowWidth = 0
        var currentRowHeight = 0

        val childCount = childCount
        // Same row split as onLayout, but measured against the width from the measure spec rather
        // than the final view width.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) {
                // When the last child is GONE, the end-of-loop check below is never reached, so
                // the pending row is added to the totals here instead.
                if (i == childCount - 1) {
                    measuredWidth = max(currentRowWidth, measuredWidth)
                    measuredHeight += currentRowHeight
                }
                continue
            }

            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val layoutParams: MarginLayoutParams = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin
            val childHeight = child.measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin

            // Example: 300 px available, the row so far 250 wide, and a child 80 wide with
            // margins. 330 exceeds 300, so 250 goes into measuredWidth, the row height is added,
            // and the new row starts at 80.
            if (currentRowWidth + childWidth > width - paddingLeft - paddingRight) {
                measuredWidth = max(measuredWidth, currentRowWidth)
                measuredHeight += currentRowHeight
                currentRowWidth = childWidth
                currentRowHeight = childHeight
            } else {
                currentRowWidth += childWidth
                currentRowHeight = max(currentRowHeight, childHeight)
            }

            if (i == childCount - 1) {
                measuredWidth = max(currentRowWidth, measuredWidth)
                measuredHeight += currentRowHeight
            }
        }

        // EXACTLY keeps the parent's size; any other mode reports the content size plus padding.
        width = if (widthMode == MeasureSpec.EXACTLY) {
            width
        } else {
            measuredWidth + paddingLeft + paddingRight
        }
        height = if (heightMode == MeasureSpec.EXACTLY) {
            height
        } else {
            measuredHeight + paddingTop + paddingBottom
        }

        setMeasuredDimension(width, height)
    }

    override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        return MarginLayoutParams(p)
    }
}
