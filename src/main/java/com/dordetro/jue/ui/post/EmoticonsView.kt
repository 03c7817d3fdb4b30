/*
 * Shows emoticons in a four-column grid through its own EmoticonsAdapter, with spacing between
 * cells and no overscroll effect. The setters pass a click callback, a description text color and
 * an enabled flag to that adapter; the last two rebind every item only when the value actually
 * changes.
 */
package com.dordetro.jue.ui.post

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.LogUtils as LogUtil
import app.common.base.widget.recycler.SpacingItemDecoration
import app.main.module.ui.post.EmoticonsAdapter
import com.dordetro.jue.been.EmoticonInfo

class EmoticonsView(context: Context, attrs: AttributeSet?)
    : RecyclerView(context, attrs) {

    /**
     * Created per view; the setters below change its state.
     */
    private val adapter = EmoticonsAdapter(context)

    init {
        overScrollMode = View.OVER_SCROLL_NEVER
        layoutManager = GridLayoutManager(context, 4)
        addItemDecoration(
            SpacingItemDecoration(
                d.w.t.H(14f).toInt(),
                true
            )
        )
        setAdapter(adapter)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        LogUtil.log("EmoticonsView --> onFinishInflate")
    }

    /**
     * Only stores the callback, so no rebind is done here.
     */
    fun setOnItemClick(onItemClick: (EmoticonInfo) -> Unit) {
        adapter.onItemClick = onItemClick
    }

    fun setDescTextColor(color: Int) {
        // Returns early so an unchanged color skips a full notifyDataSetChanged rebind.
        if (adapter.descTextColor == color) {
            return
        }
        adapter.descTextColor = color
        adapter.notifyDataSetChanged()
    }

    fun setEmoticonsEnabled(enabled: Boolean) {
        // Same early return as for the color: the full rebind runs only when the flag flips.
        if (adapter.enabled == enabled) {
            return
        }
        adapter.enabled = enabled
        adapter.notifyDataSetChanged()
    }

}
