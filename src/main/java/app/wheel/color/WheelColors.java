/*
 * Fixed colours parsed once at class load, shared by the wheel drawables for background, selected
 * band, dividers and borders.
 */
package app.wheel.color;

import android.graphics.Color;

public class WheelColors {

  public static final int colorLightGray = Color.parseColor("#dddddd");
  public static final int colorSelected = Color.parseColor("#83cde6");
  public static final int colorTranslucentGray = Color.parseColor("#f0cfcfcf");
  public static final int colorDivider = Color.parseColor("#b5b5b5");
  public static final int colorDarkGray = Color.parseColor("#666666");
}
