// Stand-in for Android-PickerView (com.contrarywind, no registry serves it): an option was confirmed.
package app.ui.res.widget.picker.view.listener;

import android.view.View;

public interface SelectChangeListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
