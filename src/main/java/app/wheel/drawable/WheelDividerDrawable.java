/*
 * Drawable that paints the wheel background and two horizontal lines marking the middle row, the
 * selected slot. Line positions come from the visible item count and item height.
 */
package app.wheel.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.wheel.color.WheelColors;
import com.dordetro.jue.ui.sleep.views.wheelview.widget.WheelView;

public class WheelDividerDrawable extends WheelBaseDrawable {

  public int visibleItems;
  public int itemHeight;

  public Paint backgroundPaint;
  public Paint dividerPaint;

  public WheelDividerDrawable(int width, int height, WheelView.WheelViewStyle style,
    int visibleItems, int itemHeight) {
    super(width, height, style);

    this.visibleItems = visibleItems;
    this.itemHeight = itemHeight;

    backgroundPaint = new Paint();
    // As in the base class, the white test leaves the background as the style's own colour.
    backgroundPaint.setColor(style.backgroundColor == Color.WHITE ? Color.WHITE : style.backgroundColor);

    dividerPaint = new Paint();
    dividerPaint.setStrokeWidth(3f);	// 线宽 3
    // A white selected colour is replaced by the shared highlight colour.
    dividerPaint.setColor(style.selectedColor == Color.WHITE ? WheelColors.colorSelected : style.selectedColor);
  }

  @Override
  public void draw(Canvas canvas) {
    // 绘制背景颜色
    canvas.drawRect(0, 0, width, height, backgroundPaint);

    // 若 itemHeight = 0 则跳过
    if (itemHeight == 0) {
      return ;
    }

    // 绘制顶部和底部分隔线
    int startLine = visibleItems >> 1;
    // With 5 visible items of height 40, the middle row index is 2, so the lines fall at y 80 and
    // 120.
    canvas.drawLine(0, startLine * itemHeight, width, startLine * itemHeight, dividerPaint);
    canvas.drawLine(0, (startLine + 1) * itemHeight, width, (startLine + 1) * itemHeight, dividerPaint);
  }
}
