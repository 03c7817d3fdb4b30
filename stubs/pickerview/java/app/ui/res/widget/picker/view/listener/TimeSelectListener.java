// Stand-in for Android-PickerView (com.contrarywind, no registry serves it): a date was confirmed.
package app.ui.res.widget.picker.view.listener;

import android.view.View;

import java.util.Date;

public interface TimeSelectListener {
    void onTimeSelect(Date date, View v);
}
