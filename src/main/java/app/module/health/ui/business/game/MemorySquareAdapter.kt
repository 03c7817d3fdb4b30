package app.module.health.ui.business.game

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dordetro.health2.R
import com.dordetro.health2.been.MemorySquare

/**
 * The 5×5 grid of the memory game. setSquares lights the targets in a colour with taps off; the
 * game then clears [revealing] and sets [interactive], and a tapped target lights up again. In the
 * demo the targets light, go dark, light one by one as if tapped, and then onDemoEnd runs.
 */
class MemorySquareAdapter(private val activity: Activity, private val onDemoEnd: () -> Unit) :
    RecyclerView.Adapter<MemorySquareAdapter.SquareHolder>() {
    var squareList: List<MemorySquare> = emptyList()
    var revealing = false
    var interactive = false
    var onItemClickListener: OnItemClickListener? = null
    private var targets: List<MemorySquare> = emptyList()
    private val found = HashSet<MemorySquare>()
    @ColorRes
    private var color = R.color.black
    private val handler = Handler(Looper.getMainLooper())

    fun setSquares(list: List<MemorySquare>, @ColorRes color: Int, isDemo: Boolean) {
        targets = list
        this.color = color
        found.clear()
        revealing = true
        interactive = false
        notifyDataSetChanged()
        if (isDemo) {
            handler.postDelayed({ revealing = false; notifyDataSetChanged() }, DEMO_STEP * 3)
            list.forEachIndexed { i, square ->
                handler.postDelayed({ found.add(square); notifyDataSetChanged() }, DEMO_STEP * (4 + i))
            }
            handler.postDelayed({ if (!activity.isDestroyed) onDemoEnd() }, DEMO_STEP * (5 + list.size))
        }
    }

    override fun getItemCount() = squareList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SquareHolder(SquareView(activity))

    override fun onBindViewHolder(holder: SquareHolder, position: Int) {
        val square = squareList[position]
        val lit = (revealing && square in targets) || square in found
        holder.itemView.setBackgroundColor(ContextCompat.getColor(activity, if (lit) color else R.color.game_square_idle))
        holder.itemView.setOnClickListener {
            if (!interactive) return@setOnClickListener
            val target = targets.firstOrNull { it == square }
            if (target != null) {
                found.add(target)
                notifyItemChanged(holder.bindingAdapterPosition)
            }
            onItemClickListener?.onSquareClick(target ?: square)
        }
    }

    class SquareHolder(view: View) : RecyclerView.ViewHolder(view)

    /** A cell as tall as it is wide. */
    class SquareView(activity: Activity) : View(activity) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    interface OnItemClickListener {
        fun onSquareClick(square: MemorySquare)
    }

    companion object {
        private const val DEMO_STEP = 500L
    }
}
