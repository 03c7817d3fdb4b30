/*
 * Wheel adapter that shows each item as text in a WheelTextView, reusing a passed-in view when
 * given and creating one otherwise.
 */
package app.wheel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.wheel.text.WheelTextView;

public class WheelTextAdapter<T> extends WheelAdapter<T> {

  public Context context;

  public WheelTextAdapter(Context context) {
    this.context = context;
  }

  @Override
  public View createItemView(int position, View convertView, ViewGroup parent) {
    if(convertView == null) {
      convertView = new WheelTextView(context);
    }

    WheelTextView textView = (WheelTextView) convertView;
    T item = getItem(position);

    // A null item leaves any reused view's earlier text in place, and non-text objects are shown
    // through toString().
    if(item != null) {
      if(item instanceof CharSequence) {
        textView.setText((CharSequence) item);
      }
      else {
        textView.setText(item.toString());
      }
    }

    return convertView;
  }
}
