/*
 * Builds the report's header row and keeps two dates: the one whose report is on screen and the
 * one last picked. Tapping the date opens a picker that starts at the shown day and is capped at
 * now, and the picked day goes to the registered listener. The pick becomes the shown date only
 * when bindData runs with the fetched report. bindData also sets the title by test type, the count
 * of items needing attention and, for type 2 only, the relaxation index.
 */
package com.health.app.ui.view

import android.app.Activity
import android.app.DatePickerDialog
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dordetro.health2.R
import com.dordetro.health2.been.BrainHealthCount
import com.dordetro.health2.been.BrainHealthItem
import com.dordetro.health2.been.BrainHealthReport
import core.base.framework.widget.recycler.model.ReportItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Head of the health report: the test's title, the day shown (tap to pick another day) and how
 * many items need attention.
 */
class ReportHeaderView(private val activity: Activity) : FrameLayout(activity) {

    private val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Formatted with the same pattern as every pick, so the isCurDay check in pickDate is a plain
     * string comparison.
     */
    private val today: String = dayFormat.format(Calendar.getInstance().time)
    private var date = today
    // the day asked for; it becomes the shown date once its report is bound
    private var asked = today
    private var onClickDate: ((isCurDay: Boolean, date: String) -> Unit)? = null

    init {
        inflate(activity, R.layout.view_report_header, this)
        layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val tvDate = findViewById<TextView>(R.id.tv_report_date)
        tvDate.text = date
        tvDate.setOnClickListener { pickDate() }
    }

    fun setOnClickDateListener(listener: (isCurDay: Boolean, date: String) -> Unit) {
        onClickDate = listener
    }

    private fun pickDate() {
        // dayFormat.parse cannot meet a foreign format here, since date only ever holds strings
        // that dayFormat itself produced.
        val shown = Calendar.getInstance().apply { time = dayFormat.parse(date)!! }
        DatePickerDialog(activity, { _, year, month, day ->
            val picked = Calendar.getInstance().apply { set(year, month, day) }
            // The picker's month is zero-based like Calendar's, so it passes to set unchanged; the
            // third day of March arrives as month 2 and is formatted as -03-03.
            asked = dayFormat.format(picked.time)
            onClickDate?.invoke(asked == today, asked)
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)).apply {
            // A maxDate of now keeps future days out of the picker, so every pick is today or
            // earlier.
            datePicker.maxDate = System.currentTimeMillis()
        }.show()
    }

    fun bindData(report: BrainHealthReport, testType: Int, list: List<ReportItem<BrainHealthItem>>) {
        date = asked
        findViewById<TextView>(R.id.tv_report_date).text = date
        findViewById<TextView>(R.id.tv_report_title).setText(
            if (testType == 2) R.string.navigation_brain_health_title else R.string.navigation_mental_health_2_title)
        // Only the first BrainHealthCount that is not normal counts. Rows [normal, count 9] and
        // [not normal, count 3] give 3 and "3项需要关注"; with no such row the count is 0 and the text
        // is "各项均正常".
        val abnormal = list.filterIsInstance<BrainHealthCount>().firstOrNull { !it.isNormal }?.count ?: 0
        findViewById<TextView>(R.id.tv_report_result).text =
            if (abnormal > 0) "${abnormal}项需要关注" else "各项均正常"
        findViewById<TextView>(R.id.tv_report_value).run {
            // Shown only for test type 2 with a breoValue, the value is written as a whole number
            // through toInt.
            visibility = if (testType == 2 && report.breoValue != null) View.VISIBLE else View.GONE
            text = "脑放松指数 ${report.breoValue?.toInt()}"
        }
    }
}
