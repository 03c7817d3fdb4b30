/*
 * Drawable for a shaded wheel look: a background, a translucent grey band over the middle row
 * bounded by two divider lines, dark-to-clear gradients over the top and bottom item-height
 * strips, and thick dark lines at the left and right edges. Drawing order matters, since each
 * later shape covers the earlier ones.
 */
package app.wheel.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;

import app.wheel.color.WheelColors;
import com.dordetro.jue.ui.sleep.views.wheelview.widget.WheelView;

public class WheelShadowDrawable extends WheelBaseDrawable {

  /**
   * Gradient stops run from near-opaque dark to fully clear; both gradients share them, flipped by
   * orientation so the dark end faces the outer edge.
   */
  public static final int[] gradientColors = {
    0xff111111,
    0x00aaaaaa,
    0x00aaaaaa
  };

  public int visibleItems;
  public int itemHeight;

  public Paint backgroundPaint;
  public Paint selectedPaint;
  public Paint dividerPaint;
  public Paint borderPaint;

  public GradientDrawable topGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
  public GradientDrawable bottomGradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors);

  public WheelShadowDrawable(int width, int height, WheelView.WheelViewStyle style,
    int visibleItems, int itemHeight) {
    super(width, height, style);

    this.visibleItems = visibleItems;
    this.itemHeight = itemHeight;

    backgroundPaint = new Paint();
    // Unlike the other drawables, a white style background is swapped for light grey here.
    backgroundPaint.setColor(style.backgroundColor == Color.WHITE ? WheelColors.colorLightGray : style.backgroundColor);

    selectedPaint = new Paint();
    selectedPaint.setColor(WheelColors.colorTranslucentGray);

    dividerPaint = new Paint();
    dividerPaint.setColor(WheelColors.colorDivider);
    dividerPaint.setStrokeWidth(2f);	// 线宽 2

    borderPaint = new Paint();
    borderPaint.setStrokeWidth(6f);
    borderPaint.setColor(WheelColors.colorDarkGray);
  }

  @Override
  public void draw(Canvas canvas) {
    // 绘制背景颜色
    canvas.drawRect(0, 0, width, height, backgroundPaint);

    // 若 itemHeight = 0 则跳过
    if (itemHeight == 0) {
      return ;
    }

    // 绘制选中项背景颜色，及顶部和底部的分隔线
    int startLine = visibleItems >> 1;
    // With 3 visible items of height 50, the band runs from y 50 to 100.
    canvas.drawRect(0, startLine * itemHeight, width, (startLine + 1) * itemHeight, selectedPaint);
    canvas.drawLine(0, startLine * itemHeight, width, startLine * itemHeight, dividerPaint);
    canvas.drawLine(0, (startLine + 1) * itemHeight, width, (startLine + 1) * itemHeight, dividerPaint);

    topGradient.setBounds(0, 0, width, itemHeight);
    topGradient.draw(canvas);

    // The bottom strip covers the last item height, so with height 150 and item height 50 it spans
    // y 100 to 150.
    bottomGradient.setBounds(0, height - itemHeight, width, height);
    bottomGradient.draw(canvas);

    // 绘制左右边部
    canvas.drawLine(0, 0, 0, height, borderPaint);
    canvas.drawLine(width, 0, width, height, borderPaint);
  }
}
