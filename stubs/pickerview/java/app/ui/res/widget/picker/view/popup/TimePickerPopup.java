// Stand-in for Android-PickerView (com.contrarywind, no registry serves it): wheels for the date fields that
// the config switches on, bounded by its start and end dates.
package app.ui.res.widget.picker.view.popup;

import android.view.View;
import android.widget.NumberPicker;

import app.ui.res.widget.picker.view.config.PickerConfig;

import java.util.Calendar;

public class TimePickerPopup extends BasePickerPopup {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];

    /**
     * config.lunarMode is never read, so the wheels are always Gregorian, unlike
     * Android-PickerView's lunar mode.
     */
    public TimePickerPopup(PickerConfig config) {
        super(config);
        Calendar date = config.date != null ? config.date : Calendar.getInstance();
        String[] labels = {config.labelYear, config.labelMonth, config.labelDay,
                config.labelHour, config.labelMinute, config.labelSecond};
        int startYear = config.startDate != null ? config.startDate.get(Calendar.YEAR) : 1900;
        int endYear = config.endDate != null ? config.endDate.get(Calendar.YEAR) : 2100;
        // The month and day wheels keep fixed ranges, so every month offers day 31 and the first
        // and last years are not trimmed, while Android-PickerView fits them to the month's length
        // and to the start and end dates.
        int[][] ranges = {{startYear, endYear}, {0, 11}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < FIELDS.length; i++) {
            if (config.visibleFields == null || i >= config.visibleFields.length || !config.visibleFields[i]) continue;
            int min = ranges[i][0], max = ranges[i][1];
            String[] shown = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                shown[v - min] = (i == 1 ? v + 1 : v) + (labels[i] == null ? "" : labels[i]);
            }
            pickers[i] = addWheel(min, max, date.get(FIELDS[i]), shown);
        }
    }

    /** The wheel of a Calendar field (YEAR, MONTH ...), null when it is not shown. */
    public NumberPicker wheelOf(int calendarField) {
        for (int i = 0; i < FIELDS.length; i++) if (FIELDS[i] == calendarField) return pickers[i];
        return null;
    }

    @Override
    protected void onSubmit(View v) {
        Calendar picked = config.date != null ? (Calendar) config.date.clone() : Calendar.getInstance();
        picked.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 2; i++) if (pickers[i] != null) picked.set(FIELDS[i], pickers[i].getValue());
        if (pickers[2] != null) {
            picked.set(Calendar.DAY_OF_MONTH, Math.min(pickers[2].getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else if (config.date != null) {
            picked.set(Calendar.DAY_OF_MONTH, Math.min(config.date.get(Calendar.DAY_OF_MONTH), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        for (int i = 3; i < FIELDS.length; i++) if (pickers[i] != null) picked.set(FIELDS[i], pickers[i].getValue());
        if (config.startDate != null && picked.before(config.startDate)) picked = (Calendar) config.startDate.clone();
        if (config.endDate != null && picked.after(config.endDate)) picked = (Calendar) config.endDate.clone();
        if (config.timeSelectListener != null) config.timeSelectListener.onTimeSelect(picked.getTime(), v);
    }
}
