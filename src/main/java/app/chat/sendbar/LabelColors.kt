package app.chat.sendbar

import app.ui.res.AppContext
import com.dordetro.health2.R

/**
 * Colors are resolved once, on first access of this object, from the application context.
 */
object LabelColors {
    val colorYellow = d.j.e.a.b(AppContext.application, R.color.color_yellow)
    val colorGreen = d.j.e.a.b(AppContext.application, R.color.color_yellow)
    val colorBlack = d.j.e.a.b(AppContext.application, R.color.color_black)
}
