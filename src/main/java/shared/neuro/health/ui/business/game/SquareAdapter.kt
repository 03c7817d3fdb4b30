package shared.neuro.health.ui.business.game

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dordetro.health2.R
import com.dordetro.health2.been.FocusSquare

/**
 * The 8×8 grid of the focus game: the squares of a level show one digit, the target a size apart
 * (textSizeDiff sp larger). setSquares with isDemo false lets them be tapped; in the demo the target
 * is marked after a while, as if found, and then onDemoEnd runs.
 */
class SquareAdapter(private val activity: Activity, private val onDemoEnd: () -> Unit) :
    RecyclerView.Adapter<SquareAdapter.SquareHolder>() {
    var squares: List<FocusSquare> = emptyList()
    var clickable = false
    var onItemClickListener: OnItemClickListener? = null
    private var shown: List<FocusSquare> = emptyList()
    private var marked: FocusSquare? = null
    private val handler = Handler(Looper.getMainLooper())

    fun setSquares(list: List<FocusSquare>?, isDemo: Boolean) {
        handler.removeCallbacksAndMessages(null)
        shown = list ?: emptyList()
        marked = null
        clickable = !isDemo
        notifyDataSetChanged()
        if (isDemo) {
            handler.postDelayed({ marked = shown.firstOrNull { it.isTarget }; notifyDataSetChanged() }, DEMO_MILLIS)
            handler.postDelayed({ if (!activity.isFinishing && !activity.isDestroyed) onDemoEnd() }, DEMO_MILLIS * 2)
        }
    }

    override fun getItemCount() = squares.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SquareHolder(SquareView(activity))

    override fun onBindViewHolder(holder: SquareHolder, position: Int) {
        val square = shown.firstOrNull { it == squares[position] }
        val view = holder.itemView as TextView
        view.text = square?.number
        val size = BASE_SP + if (square?.isTarget == true) square.textSizeDiff else 0
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        view.setBackgroundColor(ContextCompat.getColor(activity,
            if (square != null && square == marked) R.color.game_result_highlight else R.color.game_square_idle))
        view.setOnClickListener {
            if (clickable) onItemClickListener?.onItemClick(square ?: squares[holder.bindingAdapterPosition])
        }
    }

    class SquareHolder(view: TextView) : RecyclerView.ViewHolder(view)

    /** A cell as tall as it is wide, its digit centred. */
    class SquareView(activity: Activity) : TextView(activity) {
        init {
            gravity = Gravity.CENTER
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    interface OnItemClickListener {
        fun onItemClick(square: FocusSquare)
    }

    companion object {
        private const val BASE_SP = 16
        private const val DEMO_MILLIS = 1500L
    }
}
