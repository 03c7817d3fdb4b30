/*
 * Shows two bottom popups styled from one Builder: a date/time picker and a female/male options
 * picker. Each show call dismisses and drops the previous popup of its kind. It then builds a
 * PickerConfig from the shared style fields, wraps the caller's listener in an adapter, sets the
 * title and shows the popup. Confirmed choices return through PickerListenerAdapter and
 * PickerCallbackAdapter, which read listener and items from this helper. destroy() dismisses both
 * popups and clears them.
 */
package app.music;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.res.AppContext;
import app.ui.res.R;
import app.ui.res.widget.picker.view.config.PickerConfig;
import app.ui.res.widget.picker.view.popup.OptionsPickerPopup;
import app.ui.res.widget.picker.view.popup.TimePickerPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerHelper {
   public OptionsPickerPopup<String> optionsPicker;
   public TimePickerPopup timePicker;
   /**
    * Refilled on every showGenderOptions() call, with index 0 female and index 1 male.
    * PickerCallbackAdapter reads the chosen string from here by index.
    */
   public ArrayList<String> items = new ArrayList();
   public ArrayList<List<String>> itemGroups = new ArrayList();
   public ArrayList<List<List<String>>> itemTriples = new ArrayList();
   public OnTimeSelectedListener optionsListener;
   /**
    * Read by PickerListenerAdapter when a date is confirmed, so the latest showDate() call decides
    * who receives the date.
    */
   public OnTimeSelectedCallback listener;
   public final int btnTextSize;
   public final String cancelText;
   public final int cancelColor;
   public final String confirmText;
   public final int confirmColor;
   public final int titleTextColor;
   public final int titleTextSize;
   public final Drawable backgroundDrawable;
   public final int dividerColor;
   public final int contentSize;
   public final int contentColor;

   /**
    * Copies each style value once, so later setter calls on the same builder do not change an
    * already built helper.
    */
   public TimePickerHelper(Builder builder) {
      this.btnTextSize = builder.btnTextSize;
      this.cancelText = builder.cancelText;
      this.cancelColor = builder.cancelColor;
      this.confirmText = builder.confirmText;
      this.confirmColor = builder.confirmColor;
      this.titleTextColor = builder.titleTextColor;
      this.titleTextSize = builder.titleTextSize;
      this.backgroundDrawable = builder.backgroundDrawable;
      this.dividerColor = builder.dividerColor;
      this.contentSize = builder.contentSize;
      this.contentColor = builder.contentColor;
   }

   /**
    * fields picks the visible wheels, and labels must hold at least six entries, year through
    * second. A null selectedDate opens on the current time.
    */
   public void showDate(Context context, String title, OnTimeSelectedCallback callback, boolean[] fields, String[] labels, Calendar selectedDate, Calendar startDate, Calendar endDate) {
      this.listener = callback;
      if (this.timePicker != null && this.timePicker.isShowing()) {
         this.timePicker.dismiss();
      }
      // Clearing the popup forces a new one on every call so the new fields, labels, date and
      // callback apply. The null check below therefore always passes.
      this.timePicker = null;
      if (this.timePicker == null) {
         if (selectedDate == null) {
            selectedDate = Calendar.getInstance();
         }

         // selectable range: 1850-01-01 until now
         Calendar rangeStart = Calendar.getInstance();
         rangeStart.set(1850, 0, 1);
         // The upper bound is the moment of this call, not a fixed date.
         Calendar rangeEnd = Calendar.getInstance();
         // The adapter reads this.listener when the user confirms, not the callback captured now.
         PickerListenerAdapter adapter = new PickerListenerAdapter(this);
         PickerConfig config = new PickerConfig(PickerConfig.TYPE_PICKER_TIME);
         config.context = context;
         config.timeSelectListener = adapter;
         config.visibleFields = fields;
         config.btnTextSize = this.btnTextSize;
         config.cancelText = this.cancelText;
         config.cancelColor = this.cancelColor;
         config.confirmText = this.confirmText;
         config.confirmColor = this.confirmColor;
         config.titleTextColor = this.titleTextColor;
         config.titleTextSize = this.titleTextSize;
         config.backgroundDrawable = this.backgroundDrawable;
         config.dividerColor = this.dividerColor;
         config.contentSize = this.contentSize;
         config.contentColor = this.contentColor;
         config.labelCentered = true;
         config.cyclic = true;
         config.date = selectedDate;
         config.startDate = rangeStart;
         config.endDate = rangeEnd;
         // Labels map by position: 0 year, 1 month, 2 day, 3 hour, 4 minute, 5 second. A shorter
         // array throws ArrayIndexOutOfBoundsException here.
         config.labelYear = labels[0];
         config.labelMonth = labels[1];
         config.labelDay = labels[2];
         config.labelHour = labels[3];
         config.labelMinute = labels[4];
         config.labelSecond = labels[5];
         config.dialogStyle = false;
         config.lunarMode = false;
         this.timePicker = new TimePickerPopup(config);
      }

      if (this.timePicker.isShowing()) {
         this.timePicker.dismiss();
      }

      // The title goes into the popup's tvTitle view after construction, and is skipped when the
      // layout has no such view.
      TextView titleView = (TextView)this.timePicker.findViewById(R.id.tvTitle);
      if (titleView != null) {
         titleView.setText(title);
      }

      this.timePicker.show();
   }

   public void showGenderOptions(Context context, String title, OnTimeSelectedListener listener) {
      this.optionsListener = listener;
      if (this.optionsPicker != null && this.optionsPicker.isShowing()) {
         this.optionsPicker.dismiss();
      }
      this.optionsPicker = null;
      if (this.optionsPicker == null) {
         // Rebuilt each time from string resources; choosing the second row reports index 1 with
         // the male text.
         this.items.clear();
         this.items.add(context.getString(R.string.text_female));
         this.items.add(context.getString(R.string.text_male));
         PickerConfig config = new PickerConfig(PickerConfig.TYPE_PICKER_OPTIONS);
         config.context = context;
         config.optionsSelectListener = new PickerCallbackAdapter(this, listener);
         config.btnTextSize = this.btnTextSize;
         config.cancelText = this.cancelText;
         config.cancelColor = this.cancelColor;
         config.confirmText = this.confirmText;
         config.confirmColor = this.confirmColor;
         config.titleTextColor = this.titleTextColor;
         config.titleTextSize = this.titleTextSize;
         config.backgroundDrawable = this.backgroundDrawable;
         config.dividerColor = this.dividerColor;
         config.contentSize = this.contentSize;
         config.contentColor = this.contentColor;
         this.optionsPicker = new OptionsPickerPopup<>(config);
         // Only one list is given, and PickerCallbackAdapter uses only the first index.
         this.optionsPicker.setPicker(this.items);
      }

      TextView titleView = (TextView)this.optionsPicker.findViewById(R.id.tvTitle);
      if (titleView != null) {
         titleView.setText(title);
      }

      this.optionsPicker.show();
   }

   /**
    * Dismisses whichever popup is showing and drops both, so the next show call builds fresh ones;
    * a second call does nothing more.
    */
   public void destroy() {
      if (this.timePicker != null && this.timePicker.isShowing()) {
         this.timePicker.dismiss();
      }
      if (this.optionsPicker != null && this.optionsPicker.isShowing()) {
         this.optionsPicker.dismiss();
      }
      this.timePicker = null;
      this.optionsPicker = null;
   }

   /**
    * Defaults come from AppContext.application, which must be set before a Builder is created.
    * Defaults are 16 for button and title text and 18 for content. Cancel and confirm use the
    * accent color, title and content use text_primary, with a gray_background drawable and a white
    * divider.
    */
   public static final class Builder {
      public int btnTextSize = 16;
      public String cancelText;
      public int cancelColor;
      public String confirmText;
      public int confirmColor;
      public int titleTextColor;
      public int titleTextSize;
      public Drawable backgroundDrawable;
      public int dividerColor;
      public int contentSize;
      public int contentColor;

      public Builder() {
         Application app = AppContext.application;
         this.cancelText = app.getString(R.string.text_cancel);
         int accent = R.color.colorAccent;
         this.cancelColor = ContextCompat.getColor(app, accent);
         this.confirmText = app.getString(R.string.text_confirm);
         this.confirmColor = ContextCompat.getColor(app, accent);
         int primary = R.color.text_primary;
         this.titleTextColor = ContextCompat.getColor(app, primary);
         this.titleTextSize = 16;
         this.backgroundDrawable = new ColorDrawable(ContextCompat.getColor(app, R.color.gray_background));
         this.contentSize = 18;
         this.contentColor = ContextCompat.getColor(app, primary);
         // No setter changes dividerColor, so every built helper uses this white.
         this.dividerColor = ContextCompat.getColor(app, R.color.white);
      }

      public Builder btnTextSize(int size) {
         this.btnTextSize = size;
         return this;
      }

      public Builder cancelText(String text) {
         this.cancelText = text;
         return this;
      }

      public Builder cancelTextColor(int color) {
         this.cancelColor = color;
         return this;
      }

      /**
       * The submit setters fill the confirm fields.
       */
      public Builder submitText(String text) {
         this.confirmText = text;
         return this;
      }

      public Builder submitTextColor(int color) {
         this.confirmColor = color;
         return this;
      }

      public Builder titleTextColor(int color) {
         this.titleTextColor = color;
         return this;
      }

      public Builder titleTextSize(int size) {
         this.titleTextSize = size;
         return this;
      }

      /**
       * The drawable becomes backgroundDrawable, which both pickers receive through their config.
       */
      public Builder titleBg(Drawable drawable) {
         this.backgroundDrawable = drawable;
         return this;
      }

      public Builder contentColor(int color) {
         this.contentColor = color;
         return this;
      }

      public Builder contentSize(int size) {
         this.contentSize = size;
         return this;
      }

      public TimePickerHelper build() {
         return new TimePickerHelper(this);
      }
   }

   /**
    * Despite its name, this carries the chosen option's index and text from the options picker.
    */
   public interface OnTimeSelectedListener {
      void onOptionSelected(int index, String item);
   }

   public interface OnTimeSelectedCallback {
      void onTimeSelected(Date date);
   }
}
