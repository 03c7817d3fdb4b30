/*
 * Shows one page of planet labels on each value from an Rx stream. Each call rebuilds the flow
 * layout with up to displayDuration labels starting at currentIndex, then advances currentIndex
 * for the next call. Each label is coloured by its heat level and opens that label's dream list
 * screen when tapped. When all labels fit on one page, labelLayout.scheduleDisposable is disposed
 * after the first fill, so the page stays fixed.
 */
package app.chat.sendbar

import org.jetbrains.anko.internals.AnkoInternals
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import com.dordetro.health2.R
import com.dordetro.jue.been.PlanetInfo
import com.dordetro.jue.widget.PlanetLabelView
import com.dordetro.jue.ui.dream.PlanetLabelDreamListActivity
import io.reactivex.functions.Consumer
import app.ui2.onClick

class PlanetLabelRefreshConsumer(private val labelLayout: PlanetLabelView) : Consumer<Long> {
    override fun accept(t: Long) {
        // displayDuration serves as the page size. Example: with currentIndex 6, a page size of 6
        // and 10 labels, end is clamped from 12 to 10, so labels 6 to 9 are shown.
        var end = labelLayout.currentIndex + labelLayout.displayDuration
        val totalCount = labelLayout.labels!!.size
        if (totalCount < end) {
            end = totalCount
        }
        val subList = labelLayout.labels!!.subList(labelLayout.currentIndex, end)
        // Old labels are removed first, so each tick replaces the page instead of appending to it.
        labelLayout.binding.flowLayoutLabel.removeAllViews()
        val labelIterator = subList.iterator()

        while (labelIterator.hasNext()) {
            val tagName = labelIterator.next()
            val flowLayoutLabel = labelLayout.binding.flowLayoutLabel
            val label = TextView(labelLayout.context)
            label.text = "#${tagName.twoLabelName}"
            // The heat level chooses a text colour and its matching rounded background, and any
            // level other than the first two falls back to black.
            when (tagName.heatLevel) {
                PlanetInfo.TwoLabelInfo.HEAT_LEVEL_FIRST -> {
                    label.setTextColor(LabelColors.colorYellow)
                    label.setBackgroundResource(R.drawable.bg_corners4_yellow)
                }
                PlanetInfo.TwoLabelInfo.HEAT_LEVEL_SECOND -> {
                    label.setTextColor(LabelColors.colorGreen)
                    label.setBackgroundResource(R.drawable.bg_corners4_green)
                }
                else -> {
                    label.setTextColor(LabelColors.colorBlack)
                    label.setBackgroundResource(R.drawable.bg_corners4_black)
                }
            }
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
            // A tap starts PlanetLabelDreamListActivity with label_id and label_name extras taken
            // from this label.
            label.onClick {
                AnkoInternals.internalStartActivity(
                    label.context,
                    PlanetLabelDreamListActivity::class.java,
                    arrayOf<Pair<String, Any?>>(
                        Pair("label_id", tagName.twoLabelId),
                        Pair("label_name", tagName.twoLabelName)
                    )
                )
            }

            // Horizontal padding uses labelHeight and vertical padding uses labelMargin. The
            // margins below use labelSpacing horizontally and labelPadding vertically.
            label.setPadding(
                labelLayout.labelHeight,
                labelLayout.labelMargin,
                labelLayout.labelHeight,
                labelLayout.labelMargin
            )

            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            params.rightMargin = labelLayout.labelSpacing
            params.leftMargin = labelLayout.labelSpacing
            params.bottomMargin = labelLayout.labelPadding
            params.topMargin = labelLayout.labelPadding
            label.layoutParams = params
            // Long names are limited to about 10 ems on one line and end in an ellipsis, so a
            // single label cannot stretch a row.
            label.maxEms = 10
            label.maxLines = 1
            label.ellipsize = TextUtils.TruncateAt.END
            flowLayoutLabel.addView(label)
        }

        // Example: with 10 labels and a page size of 6, index 0 moves to 6. At index 6, 10 - 6 = 4
        // is at most 6, so the index wraps to 0, and the two pages alternate.
        if (labelLayout.labels!!.size > labelLayout.displayDuration) {
            if (labelLayout.labels!!.size - labelLayout.currentIndex <= labelLayout.displayDuration) {
                labelLayout.currentIndex = 0
            } else {
                labelLayout.currentIndex += labelLayout.displayDuration
            }
        } else {
            // With at most one page of labels there is nothing to rotate, so the periodic refresh
            // is stopped.
            labelLayout.scheduleDisposable?.dispose()
        }
    }
}
