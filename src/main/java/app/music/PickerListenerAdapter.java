/*
 * Forwards a date confirmed in the time picker to the owner's current listener, read at selection
 * time, and does nothing when that listener is null.
 */
package app.music;

import android.view.View;

import app.ui.res.widget.picker.view.listener.TimeSelectListener;

import java.util.Date;

public class PickerListenerAdapter implements TimeSelectListener {
   public final TimePickerHelper owner;

   public PickerListenerAdapter(TimePickerHelper helper) {
      this.owner = helper;
   }

   @Override
   public void onTimeSelect(Date date, View v) {
      if (this.owner.listener != null) {
         this.owner.listener.onTimeSelected(date);
      }
   }
}
