/*
 * A centred, single-line text row for a wheel list. It starts with a 45dp-high AbsListView layout
 * param, and at measure time a parent WheelView with a positive itemHeight fixes the row height
 * instead.
 */
package app.wheel.text;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;

import androidx.appcompat.widget.AppCompatTextView;

import com.dordetro.jue.ui.sleep.views.wheelview.widget.WheelView;

/**
 * 滚轮的一行文字；行高取所在 WheelView 的 itemHeight，字体由 WheelView 设置。
 */
public class WheelTextView extends AppCompatTextView {

    public WheelTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        // 45dp becomes pixels through the display density. At density 2 that is 90 px, and the int
        // cast drops any fraction.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45f, getResources().getDisplayMetrics());
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If the parent is another view, or itemHeight is zero or less, the incoming spec is kept
        // and the layout params decide.
        if (getParent() instanceof WheelView && ((WheelView) getParent()).itemHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(((WheelView) getParent()).itemHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
