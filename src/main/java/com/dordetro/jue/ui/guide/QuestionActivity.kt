/*
 * Runs a five-step personality quiz and uploads its result. Four fixed questions with ids 0 to 3
 * come first, then one of the dream questions, chosen by an index from AppUtils.randomIndex. Each
 * QuestionInfo object keeps its own answerIndex, so updateView can redraw a question's selection
 * when the user moves back or forward. selectOption copies the traits and one randomly chosen
 * description of each answer into arrays indexed by question id. Answering the dream question
 * joins them into a report that is posted through RxHttp, and QuestionSubmitCallback receives the
 * outcome.
 */
package com.dordetro.jue.ui.guide

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import app.base.BaseActivity
import app.guide.dialog.QuestionSubmitCallback
import com.app.base.net.RxHttp
import com.dordetro.jue.been.QuestionInfo
import com.dordetro.jue.databinding.ActivityQuestionBinding
import com.rxjava.rxlife.RxLife
import app.ui2.onClick as click
import app.util.AppUtils

class QuestionActivity : BaseActivity<ActivityQuestionBinding>() {

    /**
     * Set in handleIntent from the is_recommend_user extra, and false when that extra is absent.
     */
    var recommendUser = false

    /**
     * Question ids double as slot indexes into firstCharacters, secondCharacters and descriptions,
     * and they drive Previous/Next, so the fixed questions must keep ids 0 to 3 in this order.
     */
    private val introversionQuestion = QuestionInfo(
        id = 0,
        question = "空闲的时间更喜欢做什么事情？",
        optionList = listOf(
            QuestionInfo.Option(
                option = "安静地独处，通过读书或看电影等私人休闲方式获取能量",
                descList = listOf(
                    "（1）你特别安静和勤奋，是令人神往的倾听者，",
                    "（2）你能十分专注地做一个项目或任务上，",
                    "（3）你能够独立完成任务，",
                ),
                character1 = "内向",
                character2 = "安静"
            ),
            QuestionInfo.Option(
                option = "与好友聚会，倾诉你的感受会使你恢复能量",
                descList = listOf(
                    "（1）你有许多的朋友，具有幽默感，",
                    "（2）你富有感染力，可以鼓励别人加入，",
                    "（3）你很少对他人挑剔，是令人神往的健谈者，",
                ),
                character1 = "外向",
                character2 = "快乐"
            ),
        )
    )
    private val styleQuestion = QuestionInfo(
        id = 1,
        question = "你的手机桌面风格？",
        optionList = listOf(
            QuestionInfo.Option(
                option = "各种应用分门别类，排列整齐，能比较迅速地找到想要的那个",
                descList = listOf(
                    "（1）办事精准，希望初次就能把工作做好，",
                    "（2）一丝不苟、认真专注地对待具体问题，",
                    "（3）特别安静和勤奋，能够引证事实支持自己的观点，",
                ),
                character1 = "理性",
                character2 = "专注"
            ),
            QuestionInfo.Option(
                option = "随意摆放，满屏都是应用，但是我可以清楚的找到想要的那个",
                descList = listOf(
                    "（1）好奇，适应性强，善于随机应变，",
                    "（2）不喜欢单调的事物，",
                    "（3）日常生活的井然有序不容易使他们产生灵感，",
                ),
                character1 = "感性",
                character2 = "创意"
            ),
        )
    )
    private val taskQuestion = QuestionInfo(
        id = 2,
        question = "你更喜欢完成什么样的任务？",
        optionList = listOf(
            QuestionInfo.Option(
                option = "开放性问题，可以自行发挥，有创造性，弹性的",
                descList = listOf(
                    "（1）在解决具有挑战性的问题时机智而有策略。",
                    "（2）灵感高于一切，力求使新颖想法转变为现实。",
                    "（3）乐于打破常规，提出天马行空的创意。",
                ),
                character1 = "抽象",
                character2 = "博爱"
            ),
            QuestionInfo.Option(
                option = "指定的、量化的、细致的，清楚地知道完成任务的流程",
                descList = listOf(
                    "（1）善于找出理论上的可能性，然后用战略性的眼光分析。",
                    "（2）无论他们做什么，都相当有条理和可靠。",
                    "（3）注重细节、重视实际，耐得住烦闷的工作。",
                ),
                character1 = "具象",
                character2 = "理智"
            ),
        )
    )
    private val reactionQuestion = QuestionInfo(
        id = 3,
        question = "当别人提问的时候？",
        optionList = listOf(
            QuestionInfo.Option(
                option = "反应迅速，通常不假思索就会脱口而出，喜欢快节奏",
                descList = listOf(
                    "（1）你有创造力，能够预见美好的未来，",
                    "（2）你急切地“想要知道盒子外面的世界”，",
                    "（3）你很少会用相同的方法做相同的事情，",
                ),
                character1 = "果敢",
                character2 = "灵敏"
            ),
            QuestionInfo.Option(
                option = "通常是深思熟虑之后再做出反应，喜欢慢节奏",
                descList = listOf(
                    "（1）你具有极好的分析推理能力，是出色的策略谋划者，",
                    "（2）你能够清楚地表达出自己的复杂想法，",
                    "（2）你能够清楚地表达出自己的复杂想法，",
                ),
                character1 = "谨慎",
                character2 = "智慧"
            ),
        )
    )
    /**
     * Dream questions carry ids 4 to 7 and no character values; only one of them is shown per
     * pass, and its single description goes to descriptions[4].
     */
    private val dreamQuestions = listOf(
        QuestionInfo(
            id = 4,
            question = "你在梦境中来到一座房屋前，有人说那是你的家，你觉得你的家是下面哪种情况呢？",
            optionList = listOf(
                QuestionInfo.Option(
                    option = "它矗立在草坪上，完美且漂亮",
                    descList = listOf(
                        "十分重视身边的人对你的看法，会对你产生很大影响。",
                    )
                ),
                QuestionInfo.Option(
                    option = "隐没在树林的深处，有几缕阳光照亮了它",
                    descList = listOf(
                        "快乐的神秘主义者，喜欢新奇的体验和多重的生活角色。",
                    )
                ),
            )
        ),
        QuestionInfo(
            id = 5,
            question = "以下梦境情景,你认为自己会最记得哪一个？",
            optionList = listOf(
                QuestionInfo.Option(
                    option = "梦见和家人一起大笑",
                    descList = listOf(
                        "行事爽快、果断,做事不会拖泥带水,不拘小节。",
                    )
                ),
                QuestionInfo.Option(
                    option = "梦见和陌生人一起大笑",
                    descList = listOf(
                        "凡事安全第一,很细心,就算是微不足道的细节也会注意到。",
                    )
                ),
            )
        ),
        QuestionInfo(
            id = 6,
            question = "你最怕在梦中见到下面的哪个选项呢？",
            optionList = listOf(
                QuestionInfo.Option(
                    option = "严厉苛刻的老师",
                    descList = listOf(
                        "遇到挫折的时候，身边也有值得信赖的好朋友可以分享心事。",
                    )
                ),
                QuestionInfo.Option(
                    option = "对之有愧的人",
                    descList = listOf(
                        "没人见过你脆弱的那一面，因为你总是隐藏得很好。",
                    )
                ),
            )
        ),
        QuestionInfo(
            id = 7,
            question = "以下几种梦境你最常梦到的是哪一种?",
            optionList = listOf(
                QuestionInfo.Option(
                    option = "常做跌落或坠落的梦",
                    descList = listOf(
                        "（1）个性一丝不苟，具有将某种观念而贯彻到底的性格。",
                        "（2）经常打扮整洁，讨厌懒散，绝不会在约定的时间迟到。",
                        "（3）严肃认真的态度，会令人觉得踏实并寄于重任。",
                    )
                ),
                QuestionInfo.Option(
                    option = "常做被袭击的梦",
                    descList = listOf(
                        "（1）对事物很容易感到迷茫，处于被动的立场。",
                        "（2）当自己想做某种判断时，常会感到不知所措。",
                        "（3）渴望突破僵局，却可能会在犹豫不决中而纠结。",
                    )
                ),
            )
        ),
    )

    /**
     * The Previous and Next handlers replace this by id, and selectOption writes the answer into
     * whichever object it points at.
     */
    private var currentQuestion = introversionQuestion

    override fun handleIntent(intent: Intent) {
        recommendUser = intent.getBooleanExtra("is_recommend_user", false)
    }

    val firstCharacters = arrayListOf("", "", "", "")    // 性格特征
    private val secondCharacters = arrayListOf("", "", "", "")
    /**
     * Five slots: indexes 0 to 3 take the description picked for each fixed question, and index 4
     * takes the dream question's.
     */
    private val descriptions = arrayOf("", "", "", "", "")
    @SuppressLint("SetTextI18n")
    fun updateView() {
        binding.tvQuestion.text = currentQuestion.question
        binding.tvAnswer1.text = currentQuestion.optionList[0].option
        binding.tvAnswer2.text = currentQuestion.optionList[1].option
        binding.tvAnswer1.isSelected = currentQuestion.answerIndex == 0
        binding.tvAnswer2.isSelected = currentQuestion.answerIndex == 1
        // Every dream question has an id above 3 and is the fifth step, so it shows 5/5; a fixed
        // question with id 2 shows 3/5.
        if (currentQuestion.id > 3) {
            binding.tvIndex.text = "5/5"
        } else {
            binding.tvIndex.text = "${currentQuestion.id + 1}/5"
        }
        // Next stays disabled until the shown question has an answer; a question revisited through
        // Previous keeps its stored answerIndex, so Next is enabled again at once.
        binding.btnNext.isEnabled = currentQuestion.answerIndex == 0 || currentQuestion.answerIndex == 1
        binding.btnPrevious.isEnabled = currentQuestion.id != 0
    }

    @SuppressLint("SetTextI18n")
    override fun initView() = binding.run{
        // Swaps the intro panel for the question panel; the first question is already drawn by the
        // updateView call at the end of initView.
        btnStart.click{
            llAnswerPre.visibility = View.GONE
            clQuestion.visibility = View.VISIBLE
            toolbar.title = "居民鉴定题"
        }
        tvAnswer1.click {
            // The highlight is set directly for immediate feedback, and selectOption then stores
            // the index that updateView reads on later redraws.
            tvAnswer1.isSelected = true
            tvAnswer2.isSelected = false
            selectOption(0)
        }
        tvAnswer2.click {
            tvAnswer1.isSelected = false
            tvAnswer2.isSelected = true
            selectOption(1)
        }
        btnPrevious.click {
            // Steps back one fixed question by id; any dream question (id 4 to 7) falls to the
            // else branch and returns to reactionQuestion, id 3. Id 0 would also map there, but
            // updateView disables Previous on it.
            currentQuestion = when (currentQuestion.id) {
                1 -> introversionQuestion
                2 -> styleQuestion
                3 -> taskQuestion
                else -> reactionQuestion
            }
            updateView()
        }
        btnNext.click {
            // Ids 0 to 2 advance to the next fixed question and id 3 moves to a dream question; on
            // a dream question no branch matches, so currentQuestion stays and only the view is
            // redrawn.
            when (currentQuestion.id) {
                0 -> currentQuestion = styleQuestion
                1 -> currentQuestion = taskQuestion
                2 -> currentQuestion = reactionQuestion
                // A fresh pick is made each time Next leaves question 3, so going back and forward
                // again can show a different dream question.
                3 -> currentQuestion = dreamQuestions[AppUtils.randomIndex(dreamQuestions.size)]
            }
            updateView()
        }
        updateView()
    }

    private fun selectOption(index: Int){
        // The answer is stored on the QuestionInfo object itself, so it survives navigation and
        // updateView can restore the highlight from it.
        val option = currentQuestion.optionList[index]
        currentQuestion.answerIndex = index
        when (currentQuestion.id) {
            // For a fixed question the id selects the slot; choosing the other option later
            // overwrites the same slot, and the description is drawn again at random from that
            // option's list.
            0, 1, 2, 3 -> {
                firstCharacters[currentQuestion.id] = option.character1
                secondCharacters[currentQuestion.id] = option.character2
                descriptions[currentQuestion.id] = option.descList[AppUtils.randomIndex(option.descList.size)]
            }
            else -> {
                // Answering the dream question ends the quiz: each tap on either option writes
                // slot 4 and sends a new report built from the current five descriptions.
                this.descriptions[4] = option.descList[AppUtils.randomIndex(option.descList.size)]
                var descStr = ""
                descriptions.forEach {
                    // substring(3) drops the "（1）" numbering prefix; a description without one is
                    // kept whole. Slots 0..3 are never empty here, because Next needed an answer
                    // for each.
                    descStr += if (it.startsWith("（")) it.substring(3) else it
                }

                // The title joins the second traits of the first and fourth questions; for
                // example, option 0 on question 0 and option 1 on question 3 give 安静 + 智慧 = 安静智慧.
                val title = "${secondCharacters[0]}${secondCharacters[3]}"
                showLoading(false)
                // reportCharacter is the four first traits joined by commas, e.g. 内向,理性,抽象,果敢.
                // RxLife.asOnMain binds the request to this activity's lifecycle and delivers its
                // result on the main thread to QuestionSubmitCallback, which gets the same title
                // and text.
                RxHttp.postJson("https://www.service.example/sleepUp/api/my/testReport/save")
                    .addParam("reportTitle", title)
                    .addParam("reportCharacter", "${firstCharacters[0]},${firstCharacters[1]},${firstCharacters[2]},${firstCharacters[3]}")
                    .addParam("reportResult", descStr)
                    .applyParser(Any::class.java)
                    .`as`(RxLife.asOnMain(this@QuestionActivity))
                    .subscribe(QuestionSubmitCallback(this@QuestionActivity, title, descStr))
            }
        }

        // After a fixed question is answered this enables Next; the check compares the current id
        // with 4 alone.
        binding.btnNext.isEnabled = currentQuestion.id != 4
    }
}
