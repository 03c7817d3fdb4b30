/*
 * Shows the questionnaire and writes answers straight into the HealthItemInfo objects it was
 * given. Each bind rebuilds the row's radio buttons from qaDesc and checks the one whose index
 * equals option. A click stores that index in option and clears isHint, so the caller reads
 * answers and hint state from the same list afterwards.
 */
package health.ui.test

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dordetro.health2.R
import com.dordetro.health2.been.HealthItemInfo

/** The questionnaire: one row a question, its options (qaDesc, comma separated) as radio buttons. */
class HealthItemAdapter(private val context: Context, val items: List<HealthItemInfo>) :
    RecyclerView.Adapter<HealthItemAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_question)
        val options: RadioGroup = view.findViewById(R.id.rg_options)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_health_question, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = "${item.id}. ${item.name}"
        // an unanswered question that blocked the commit is shown in red until it is answered
        holder.name.setTextColor(if (item.isHint) Color.RED else Color.BLACK)
        // Drops any listener left from an earlier bind of this recycled row before its buttons are
        // removed and re-added.
        holder.options.setOnCheckedChangeListener(null)
        holder.options.removeAllViews()
        // Each comma-separated entry becomes one button indexed from 0; with "从不,偶尔,经常,总是" and
        // option 2, the third button is checked.
        item.qaDesc.split(",").forEachIndexed { i, text ->
            holder.options.addView(RadioButton(context).apply {
                // Fresh ids let the RadioGroup tell the buttons apart and keep just one checked.
                id = View.generateViewId()
                this.text = text
                isChecked = i == item.option
                // The colour is reset here directly because the row is not rebound after a click.
                setOnClickListener {
                    item.option = i
                    item.isHint = false
                    holder.name.setTextColor(Color.BLACK)
                }
            })
        }
    }
}
