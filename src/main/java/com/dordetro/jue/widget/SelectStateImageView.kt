package com.dordetro.jue.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatImageView

/**
 * 可选中的图片：选中（isSelected）时盖一层浅色并画边框。
 */
class SelectStateImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)

    private val maskPaint = Paint().apply {
        color = Color.parseColor("#33FFFFFF")
    }

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
        color = Color.parseColor("#FFC94D")
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isSelected) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
            val half = borderWidth / 2
            canvas.drawRect(half, half, width - half, height - half, borderPaint)
        }
    }
}
