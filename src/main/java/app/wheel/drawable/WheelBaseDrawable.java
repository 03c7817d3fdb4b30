/*
 * Base drawable that fills its fixed width and height with the style's background colour, which
 * subclasses draw over with dividers and shading. Alpha and colour filters are ignored.
 */
package app.wheel.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.dordetro.jue.ui.sleep.views.wheelview.widget.WheelView;

public class WheelBaseDrawable extends Drawable {

  public int width;
  public int height;
  public WheelView.WheelViewStyle style;

  public Paint fillPaint;

  public WheelBaseDrawable(int width, int height, WheelView.WheelViewStyle style) {
    this.width = width;
    this.height = height;
    this.style = style;

    fillPaint = new Paint();
    // The white check picks white either way, so the fill is always the style's background colour.
    fillPaint.setColor(style.backgroundColor == Color.WHITE ? Color.WHITE : style.backgroundColor);
  }

  @Override
  public void draw(Canvas canvas) {
    canvas.drawRect(0, 0, width, height, fillPaint);
  }

  @Override
  public void setAlpha(int alpha) {
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
  }

  @Override
  public int getOpacity() {
    return 0;
  }
}
