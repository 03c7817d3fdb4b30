/*
 * Shows answers numbered from Q1, with a divider under every row except the last.
 */
package app.feature.main.ui.page

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordetro.jue.been.AnswerListInfo
import com.dordetro.jue.databinding.ItemUseQuestionHelpListBinding

/** The answers of one help question, each a title over its text; dark mode turns the text white. */
class QuestionAnswerAdapter(
    private val context: Context,
    private var answers: List<AnswerListInfo>,
    private val isDarkMode: Boolean
) : RecyclerView.Adapter<QuestionAnswerAdapter.AnswerViewHolder>() {

    /**
     * Replaces the whole list and redraws every row.
     */
    fun setListDate(list: List<AnswerListInfo>) {
        answers = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = answers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder =
        AnswerViewHolder(ItemUseQuestionHelpListBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        val answer = answers[position]
        holder.binding.apply {
            // Numbering starts at 1, so position 0 shows "Q1".
            tvQ.text = "Q${position + 1}"
            tvQuestion.text = answer.title
            tvAnswer.text = answer.content
            // INVISIBLE keeps the divider's space on the last row while hiding it.
            vLine.visibility = if (position == answers.size - 1) android.view.View.INVISIBLE else android.view.View.VISIBLE
            // Colors are set only in dark mode and never reset, which holds because isDarkMode is
            // fixed for the adapter's lifetime.
            if (isDarkMode) {
                tvQuestion.setTextColor(Color.WHITE)
                tvAnswer.setTextColor(Color.WHITE)
            }
        }
    }

    class AnswerViewHolder(val binding: ItemUseQuestionHelpListBinding) : RecyclerView.ViewHolder(binding.root)
}
