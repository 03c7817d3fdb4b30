// Stand-in for Android-PickerView (com.contrarywind, no registry serves it): a bottom dialog with a title bar
// (cancel, title, confirm) above a row of wheels.
package app.ui.res.widget.picker.view.popup;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.ui.res.R;
import app.ui.res.widget.picker.view.config.PickerConfig;

/**
 * The popup always shows as a bottom Dialog and never reads dialogStyle, while Android-PickerView
 * attaches pickers that are not in dialog style to the activity's decor view.
 */
public abstract class BasePickerPopup extends Dialog {
    protected final PickerConfig config;
    protected final LinearLayout wheels;

    protected BasePickerPopup(PickerConfig config) {
        super(config.context);
        this.config = config;
        LinearLayout root = new LinearLayout(config.context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(config.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        if (config.backgroundDrawable != null) bar.setBackground(config.backgroundDrawable);
        TextView cancel = button(config.cancelText, config.cancelColor);
        cancel.setId(R.id.btnCancel);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = new TextView(config.context);
        title.setId(R.id.tvTitle);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(config.titleTextColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.titleTextSize);
        TextView submit = button(config.confirmText, config.confirmColor);
        submit.setId(R.id.btnSubmit);
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        wheels = new LinearLayout(config.context);
        // dividerColor fills the whole row of wheels here, while in Android-PickerView it colours
        // each wheel's divider lines.
        wheels.setBackgroundColor(config.dividerColor);
        root.addView(bar);
        root.addView(wheels);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(String text, int color) {
        TextView b = new TextView(config.context);
        b.setText(text);
        b.setTextColor(color);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.btnTextSize);
        int pad = (int) (16 * config.context.getResources().getDisplayMetrics().density);
        b.setPadding(pad, pad, pad, pad);
        return b;
    }

    protected NumberPicker addWheel(int min, int max, int value, String[] labels) {
        NumberPicker wheel = new NumberPicker(config.context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(min, Math.min(max, value)));
        wheel.setWrapSelectorWheel(config.cyclic);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** The wheels as they stand, in order. */
    public NumberPicker wheel(int index) {
        return (NumberPicker) wheels.getChildAt(index);
    }

    protected abstract void onSubmit(View v);
}
