package app.music;

import app.ui.res.widget.picker.view.listener.SelectChangeListener;

public class PickerCallbackAdapter implements SelectChangeListener {
   public final TimePickerHelper.OnTimeSelectedListener callback;

   public PickerCallbackAdapter(TimePickerHelper helper, TimePickerHelper.OnTimeSelectedListener listener) {
      this.callback = listener;
   }
}
