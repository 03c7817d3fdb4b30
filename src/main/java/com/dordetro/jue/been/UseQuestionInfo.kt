package com.dordetro.jue.been

import androidx.annotation.Keep

/**
 * 标记列表
 */
@Keep
data class UseQuestionInfo(val type: Int, val questionCategoryList: MutableList<QuestionListInfo>?)
