package app.music;

import app.ui.res.widget.picker.view.listener.TimeSelectListener;

public class PickerListenerAdapter implements TimeSelectListener {
   public final TimePickerHelper owner;

   public PickerListenerAdapter(TimePickerHelper helper) {
      this.owner = helper;
   }
}
