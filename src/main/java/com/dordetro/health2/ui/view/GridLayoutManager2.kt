/*
 * Lays out items in a grid like GridLayoutManager but never lets it scroll vertically.
 */
package com.dordetro.health2.ui.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * [canScrollVertically] 始终返回 false 的 GridLayoutManager.
 */
class GridLayoutManager2: GridLayoutManager {
    constructor(context: Context, spanCount: Int):super(context,spanCount)
    override fun canScrollVertically(): Boolean {
        return false
    }
}
