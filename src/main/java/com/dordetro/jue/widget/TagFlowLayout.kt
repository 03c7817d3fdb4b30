package com.dordetro.jue.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import app.chat.sendbar.FlowTag
import app.chat.sendbar.TagSelectListener

import com.dordetro.health2.R
import com.google.android.material.internal.FlowLayout

/**
 * 可选标签的流式布局：标签视图由 [TagAdapter] 生成，点击切换选中（[TagSelectListener]）。
 * maxSelect 为 -1 表示不限个数，1 为单选。
 */
class TagFlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FlowLayout(context, attrs) {

    interface OnTagSelectListener {
        fun onTagSelected(index: Int)
    }

    abstract class TagAdapter<V : View> {
        abstract fun createTagView(parent: TagFlowLayout, tag: FlowTag): V
    }

    var maxSelect: Int = -1

    val selectedTags: MutableList<FlowTag> = ArrayList()

    var onTagSelectListener: OnTagSelectListener? = null

    private var adapter: TagAdapter<*>? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout)
        maxSelect = a.getInt(R.styleable.TagFlowLayout_maxSelect, -1)
        a.recycle()
    }

    fun setAdapter(adapter: TagAdapter<*>) {
        this.adapter = adapter
    }

    /** 用新的标签替换全部标签，选中清空；标签视图的顺序即 FlowTag.index 的顺序 */
    fun updateTags(tags: List<FlowTag>) {
        removeAllViews()
        selectedTags.clear()
        val tagAdapter = adapter ?: return
        for (tag in tags) {
            val tagView = tagAdapter.createTagView(this, tag)
            tagView.setOnClickListener(TagSelectListener(tagView, this, tag))
            addView(tagView)
        }
    }
}
