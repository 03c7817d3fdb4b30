/*
 * Appends one value to the start screen's line chart and redraws it, dropping the oldest point
 * first so the list stays bounded.
 */
package app.sleep.start

import com.dordetro.jue.databinding.Kang2sFragmentStartBinding

class LineChartAddRunnable(private val owner: SleepStartFragment, private val value: Float) : Runnable {
    override fun run() {
        val binding = owner.binding!! as Kang2sFragmentStartBinding
        val lineChart = binding.lineChart
        // The test is strictly greater, so with maxPointCount 60 the list settles at 61 points.
        if (lineChart.pointList.size > lineChart.maxPointCount) {
            lineChart.pointList.removeAt(0)
        }
        lineChart.pointList.add(value)
        lineChart.invalidate()
    }
}
