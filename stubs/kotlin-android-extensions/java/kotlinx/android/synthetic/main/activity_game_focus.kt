// Stand-in for Kotlin Android Extensions (kotlinx.android.synthetic), which no build here provides:
// the view accessors that the plugin made for layout activity_game_focus, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_game_focus

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.base.ui.view.chart.MoveLineChartView
import com.dordetro.health2.R
import com.dordetro.health2.ui.view.GameProgressBar

val Activity.ll_toolbar: LinearLayout get() = findViewById(R.id.ll_toolbar)
val Activity.iv_game_pause: ImageView get() = findViewById(R.id.iv_game_pause)
val Activity.fl_progress_bar: GameProgressBar get() = findViewById(R.id.fl_progress_bar)
val Activity.rv_square_game: RecyclerView get() = findViewById(R.id.rv_square_game)
val Activity.tv_game_level: TextView get() = findViewById(R.id.tv_game_level)
val Activity.tv_game_score: TextView get() = findViewById(R.id.tv_game_score)
val Activity.line_chart: MoveLineChartView get() = findViewById(R.id.line_chart)
