package app.wheel.text;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 滚轮的一行文字；高度和字体由所在的 WheelView 设置。
 */
public class WheelTextView extends AppCompatTextView {

    public WheelTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45f, getResources().getDisplayMetrics());
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
    }
}
