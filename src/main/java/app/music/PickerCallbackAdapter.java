/*
 * Forwards an options-picker choice to the caller's listener as the first-column index plus the
 * matching string from the owner's items list. The second and third indices and the view are
 * dropped.
 */
package app.music;

import android.view.View;

import app.ui.res.widget.picker.view.listener.SelectChangeListener;

public class PickerCallbackAdapter implements SelectChangeListener {
   public final TimePickerHelper.OnTimeSelectedListener callback;
   public final TimePickerHelper owner;

   public PickerCallbackAdapter(TimePickerHelper helper, TimePickerHelper.OnTimeSelectedListener listener) {
      this.callback = listener;
      this.owner = helper;
   }

   @Override
   public void onOptionsSelect(int options1, int options2, int options3, View v) {
      this.callback.onOptionSelected(options1, this.owner.items.get(options1));
   }
}
