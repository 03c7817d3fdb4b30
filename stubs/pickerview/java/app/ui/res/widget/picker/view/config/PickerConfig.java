// Stand-in for Android-PickerView (com.contrarywind, no registry serves it): the options a picker is built from.
package app.ui.res.widget.picker.view.config;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.ui.res.widget.picker.view.listener.SelectChangeListener;
import app.ui.res.widget.picker.view.listener.TimeSelectListener;

import java.util.Calendar;

public class PickerConfig {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int type;
    public Context context;
    public TimeSelectListener timeSelectListener;
    public SelectChangeListener optionsSelectListener;
    /** year, month, day, hours, minutes, seconds: which wheels show. */
    public boolean[] visibleFields = {true, true, true, false, false, false};
    /** Text size (sp) of the cancel and confirm buttons. */
    public int btnTextSize = 17;
    public String cancelText;
    public int cancelColor;
    public String confirmText;
    public int confirmColor;
    public int titleTextColor;
    /** Text size (sp) of the title. */
    public int titleTextSize = 18;
    /** Background of the title bar. */
    public Drawable backgroundDrawable;
    /** Background colour of the wheels. */
    public int dividerColor;
    /** Text size (sp) of the wheels. */
    public int contentSize = 18;
    /** Text colour of the wheels. */
    public int contentColor;
    public boolean labelCentered;
    public boolean cyclic;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String labelYear, labelMonth, labelDay, labelHour, labelMinute, labelSecond;
    public boolean dialogStyle;
    public boolean lunarMode;

    public PickerConfig(int type) {
        this.type = type;
    }
}
