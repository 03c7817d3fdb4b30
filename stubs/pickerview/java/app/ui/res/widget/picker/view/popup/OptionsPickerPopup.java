// Stand-in for Android-PickerView (com.contrarywind, no registry serves it): one wheel of options.
package app.ui.res.widget.picker.view.popup;

import android.view.View;

import app.ui.res.widget.picker.view.config.PickerConfig;

import java.util.List;

public class OptionsPickerPopup<T> extends BasePickerPopup {

    public OptionsPickerPopup(PickerConfig config) {
        super(config);
    }

    public void setPicker(List<T> items) {
        wheels.removeAllViews();
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        addWheel(0, labels.length - 1, 0, labels);
    }

    @Override
    protected void onSubmit(View v) {
        if (config.optionsSelectListener != null) {
            // The second and third indexes are always 0 here, while Android-PickerView reports its
            // linked second and third wheels.
            config.optionsSelectListener.onOptionsSelect(wheel(0).getValue(), 0, 0, v);
        }
    }
}
