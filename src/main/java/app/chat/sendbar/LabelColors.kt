/*
 * Resolves three label text colours from the application context once, when the object is first
 * accessed. Every later label refresh reuses these values.
 */
package app.chat.sendbar

import androidx.core.content.ContextCompat
import app.ui.res.AppContext
import com.dordetro.health2.R

object LabelColors {
    val colorYellow = ContextCompat.getColor(AppContext.application, R.color.color_yellow)
    val colorGreen = ContextCompat.getColor(AppContext.application, R.color.color_green)
    val colorBlack = ContextCompat.getColor(AppContext.application, R.color.color_black)
}
