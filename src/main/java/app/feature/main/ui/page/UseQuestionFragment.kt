/*
 * Lists the help question categories for one QuestionType. initView sets up the list, posts the
 * type to the server and, on code M0001, replaces questions and redraws. QuestionAdapter is an
 * inner class that reads the fragment's questions, isDarkMode and context directly, so the request
 * and the list share one backing list. A row click opens UseQuestionHelpActivity with the whole
 * QuestionListInfo under "message" and the dark-mode flag under "is_dark_mode".
 */
package app.feature.main.ui.page

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.ui2.onClick
import app.util.loadImage
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.dordetro.jue.been.QuestionListInfo
import com.dordetro.jue.been.UseQuestionInfo
import com.dordetro.jue.databinding.FragmentUseQuestionListBinding
import com.dordetro.jue.databinding.ItemUseQuestionListBinding
import com.dordetro.jue.ui.my.UseQuestionHelpActivity
import com.rxjava.rxlife.RxLife
import org.jetbrains.anko.internals.AnkoInternals

/**
 * The help questions of one [type], asked of the server when the page opens; a row opens its answers.
 */
class UseQuestionFragment(
    private val type: QuestionType = QuestionType.ALL,
    private val isDarkMode: Boolean = false
) : BaseFragment<FragmentUseQuestionListBinding>() {

    /**
     * Filled only by the server reply; empty until then, so the list starts blank.
     */
    val questions = arrayListOf<QuestionListInfo>()

    override fun initView() {
        // Dark mode recolors only the background and the divider here; the rows recolor their own
        // text.
        if (isDarkMode) {
            binding.root.setBackgroundColor(Color.BLACK)
            binding.vLine.setBackgroundColor(Color.DKGRAY)
        }
        binding.rvUseQuestionList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvUseQuestionList.adapter = QuestionAdapter()
        // The type is sent as its ordinal (ALL 0, DEVICE 1, DREAM_PLANET 2), so reordering the
        // enum changes the request. RxLife ties the subscription to this fragment's lifecycle.
        RxHttp.postJson("https://www.service.example/sleepUp/api/my/useQuestion")
            .addParam("type", type.ordinal)
            .applyParser(UseQuestionInfo::class.java)
            .`as`(RxLife.`as`(this)).subscribe(object : HttpResultCallback<UseQuestionInfo>() {
                override fun call(httpResult: HttpResult<UseQuestionInfo>) {
                    // Any other code leaves the current list as it is and shows nothing.
                    if (httpResult.code == "M0001") {
                        questions.clear()
                        // A null body or a null list gives an empty list.
                        questions.addAll(httpResult.data?.questionCategoryList.orEmpty())
                        binding.rvUseQuestionList.adapter?.notifyDataSetChanged()
                    }
                }
            })
    }

    inner class QuestionAdapter : RecyclerView.Adapter<QuestionViewHolder>() {
        override fun getItemCount(): Int = questions.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder =
            QuestionViewHolder(ItemUseQuestionListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
            val question = questions[position]
            holder.binding.textView.text = question.name
            // Text is set to white only in dark mode and never reset, which holds because the flag
            // is fixed per fragment.
            if (isDarkMode) holder.binding.textView.setTextColor(Color.WHITE)
            holder.binding.ivItemImg.loadImage(question.img)
            // Each click passes the question bound to this row.
            holder.binding.root.onClick {
                AnkoInternals.internalStartActivity(
                    requireContext(), UseQuestionHelpActivity::class.java,
                    arrayOf("message" to question, "is_dark_mode" to isDarkMode)
                )
            }
        }
    }

    class QuestionViewHolder(val binding: ItemUseQuestionListBinding) : RecyclerView.ViewHolder(binding.root)
}
