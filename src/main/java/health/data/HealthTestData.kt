package health.data

import com.dordetro.health2.been.HealthItemInfo

/** The mental-health questionnaire: 15 questions, each answered 0 (never) to 3 (almost always). */
object HealthTestData {

    private const val OPTIONS = "从不,偶尔,经常,总是"

    private val questions = listOf(
        "最近一周，我觉得心情低落、高兴不起来",
        "最近一周，我比平时更容易紧张或着急",
        "最近一周，我入睡困难或夜里容易醒",
        "最近一周，我对以前喜欢的事情提不起兴趣",
        "最近一周，我容易感到疲倦、没有精神",
        "最近一周，我难以集中注意力做事",
        "最近一周，我无缘无故地感到害怕",
        "最近一周，我容易心烦、发脾气",
        "最近一周，我觉得自己没有用、拖累别人",
        "最近一周，我记不住刚刚发生的事情",
        "最近一周，我感到心慌或胸闷",
        "最近一周，我的食欲比平时差",
        "最近一周，我担心会有不好的事情发生",
        "最近一周，我不愿意和别人交往",
        "最近一周，我头痛、头晕或颈背酸痛"
    )

    /** A new list each time, every question unanswered. */
    val healthItems: MutableList<HealthItemInfo>
        get() = questions.mapIndexed { i, q -> HealthItemInfo(i + 1, q, OPTIONS) }.toMutableList()
}
