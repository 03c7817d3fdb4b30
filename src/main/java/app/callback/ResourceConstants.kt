/*
 * Holds shared UI constants: screen size, a lazily built date, calendar and date format, the
 * emoticon catalogue and drawable frame lists. The plain values are created in declaration order
 * on first access to the object, and the lazy ones on their first read. After that, every caller
 * shares the same instance.
 */
package app.callback

import app.ui.res.AppContext
import com.dordetro.health2.R
import com.dordetro.jue.been.EmoticonInfo
import app.util.AppUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object ResourceConstants {

    /**
     * A single Calendar serves all callers, so changes made through it are seen by everyone who
     * reads calendar.
     */
    private val calendarLazy = lazy { Calendar.getInstance() }
    private val dateLazy = lazy { Date() }

    /**
     * Read once when the object initialises, so later changes to the screen size are not
     * reflected.
     */
    val SCREEN_WIDTH = AppUtils.screenWidth()
    val SCREEN_HEIGHT = AppUtils.screenHeight()
    /**
     * The pattern comes from a string resource, and the locale is the default at first use.
     */
    private val dateFormatLazy = lazy {
        SimpleDateFormat(AppContext.context.getString(R.string.sdf_yyyy_mm_dd),
            Locale.getDefault())
    }

    /**
     * This is the Date built on first read, not the time of each later read.
     */
    val currentDate get() = dateLazy.value
    val calendar: Calendar get() = calendarLazy.value
    val dateFormat get() = dateFormatLazy.value

    /**
     * Ids run 1 to 16 in order and match the drawable numbers, so id n sits at index n - 1; for
     * example, id 5 is at index 4.
     */
    val emoticonList: List<EmoticonInfo> = listOf(
        EmoticonInfo(R.drawable.ic_emoticon1, 1, "无精打采"),
        EmoticonInfo(R.drawable.ic_emoticon2, 2, "害羞"),
        EmoticonInfo(R.drawable.ic_emoticon3, 3, "不屑"),
        EmoticonInfo(R.drawable.ic_emoticon4, 4, "生气"),
        EmoticonInfo(R.drawable.ic_emoticon5, 5, "开心"),
        EmoticonInfo(R.drawable.ic_emoticon6, 6, "崩溃"),
        EmoticonInfo(R.drawable.ic_emoticon7, 7, "别BB"),
        EmoticonInfo(R.drawable.ic_emoticon8, 8, "嘚瑟"),
        EmoticonInfo(R.drawable.ic_emoticon9, 9, "还不睡觉啊"),
        EmoticonInfo(R.drawable.ic_emoticon10, 10, "叹气"),
        EmoticonInfo(R.drawable.ic_emoticon11, 11, "发射爱心"),
        EmoticonInfo(R.drawable.ic_emoticon12, 12, "无聊"),
        EmoticonInfo(R.drawable.ic_emoticon13, 13, "瑟瑟发抖"),
        EmoticonInfo(R.drawable.ic_emoticon14, 14, "睡觉"),
        EmoticonInfo(R.drawable.ic_emoticon15, 15, "雀跃"),
        EmoticonInfo(R.drawable.ic_emoticon16, 16, "无所谓"))

    /**
     * Frames 0 to 8 are listed twice, giving 18 entries that play the sequence two times.
     */
    val dreamEndFrames = intArrayOf(
        R.drawable.frame_dreamed0, R.drawable.frame_dreamed1,
        R.drawable.frame_dreamed2, R.drawable.frame_dreamed3,
        R.drawable.frame_dreamed4, R.drawable.frame_dreamed5,
        R.drawable.frame_dreamed6, R.drawable.frame_dreamed7,
        R.drawable.frame_dreamed8, R.drawable.frame_dreamed0,
        R.drawable.frame_dreamed1, R.drawable.frame_dreamed2,
        R.drawable.frame_dreamed3, R.drawable.frame_dreamed4,
        R.drawable.frame_dreamed5, R.drawable.frame_dreamed6,
        R.drawable.frame_dreamed7, R.drawable.frame_dreamed8
    )

    /**
     * Frames 0 to 9 are listed twice, 20 entries in all.
     */
    val dreamWantAnims = intArrayOf(
        R.drawable.frame_dream_want0, R.drawable.frame_dream_want1,
        R.drawable.frame_dream_want2, R.drawable.frame_dream_want3,
        R.drawable.frame_dream_want4, R.drawable.frame_dream_want5,
        R.drawable.frame_dream_want6, R.drawable.frame_dream_want7,
        R.drawable.frame_dream_want8, R.drawable.frame_dream_want9,
        R.drawable.frame_dream_want0, R.drawable.frame_dream_want1,
        R.drawable.frame_dream_want2, R.drawable.frame_dream_want3,
        R.drawable.frame_dream_want4, R.drawable.frame_dream_want5,
        R.drawable.frame_dream_want6, R.drawable.frame_dream_want7,
        R.drawable.frame_dream_want8, R.drawable.frame_dream_want9
    )

    /**
     * Eleven backgrounds: index i holds bg_planet(i + 1), so valid indices run 0 to 10.
     */
    val planetBgs = intArrayOf(
        R.drawable.bg_planet1, R.drawable.bg_planet2,
        R.drawable.bg_planet3, R.drawable.bg_planet4,
        R.drawable.bg_planet5, R.drawable.bg_planet6,
        R.drawable.bg_planet7, R.drawable.bg_planet8,
        R.drawable.bg_planet9, R.drawable.bg_planet10,
        R.drawable.bg_planet11
    )
}
