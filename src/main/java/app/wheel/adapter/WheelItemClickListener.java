/*
 * Click listener for one wheel row that works out how many rows the clicked index lies from the
 * wheel's current position and smooth-scrolls by that many item heights over 400 ms. It reaches
 * the wheel by casting the adapter's listener to the wheel's AdapterListener.
 */
package app.wheel.adapter;

import android.view.View;

import com.dordetro.jue.ui.sleep.views.wheelview.widget.WheelView;

public final class WheelItemClickListener implements View.OnClickListener {

  public final WheelAdapter adapter;
  public final int position;

  public WheelItemClickListener(WheelAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    int targetPosition = position;
    int currentPosition = targetPosition - ((WheelView.AdapterListener) adapter.listener).wheelView.getCurrentPosition();
    WheelView wheelView = ((WheelView.AdapterListener) adapter.listener).wheelView;
    // 循环模式下取最短的滚动方向
    if (wheelView.cyclic) {
      int visibleItems = wheelView.visibleItems;
      // With 5 visible items and a wheel count of 12, an offset of 9 becomes -3.
      if (currentPosition > visibleItems / 2) {
        currentPosition -= wheelView.getWheelCount();
      } else if (currentPosition < (-visibleItems) / 2) {
        currentPosition += wheelView.getWheelCount();
      }
    }
    WheelView wheelView1 = ((WheelView.AdapterListener) adapter.listener).wheelView;
    wheelView1.smoothScrollBy(wheelView1.itemHeight * currentPosition, 400);
  }
}
