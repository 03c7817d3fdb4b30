/*
 * A title bar built in code: a 48 dp back icon at the start and a centred single-line title. By
 * default the back icon finishes the Activity found behind the view's context, and
 * setNavOnClickListener replaces that action.
 */
package com.app.base.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.dordetro.health2.R;

/**
 * 标题栏：左侧返回按钮，中间标题（id tv_title）。返回按钮默认关闭所在的 Activity。
 */
public class Toolbar extends FrameLayout {

    private final ImageView ivBack;
    private final TextView tvTitle;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48 dp in pixels, reused as the icon width and as the title's margin on both sides.
        int navSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, getResources().getDisplayMetrics());

        ivBack = new ImageView(context);
        ivBack.setId(R.id.iv_back);
        ivBack.setScaleType(ImageView.ScaleType.CENTER);
        ivBack.setImageResource(R.drawable.abc_ic_ab_back_material);
        ivBack.setContentDescription("返回");
        addView(ivBack, new LayoutParams(navSize, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        tvTitle = new TextView(context);
        tvTitle.setId(R.id.tv_title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        titleParams.leftMargin = navSize;
        // Equal margins keep the title centred across the whole bar, and long text ellipsizes
        // before it reaches the back icon's area.
        titleParams.rightMargin = navSize;
        addView(tvTitle, titleParams);

        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Activity is looked up at click time.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    private static Activity findActivity(Context context) {
        // A view's context can be a wrapper, such as a ContextThemeWrapper around the Activity, so
        // the chain of base contexts is walked until an Activity appears.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Null when the chain ends without an Activity, for example with an application context;
        // the default click then does nothing.
        return null;
    }

    public CharSequence getTitle() {
        return tvTitle.getText();
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setTitle(@StringRes int resId) {
        tvTitle.setText(resId);
    }

    /**
     * 替换返回按钮的点击动作（默认关闭所在的 Activity）。
     */
    public void setNavOnClickListener(OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }

    /**
     * 返回图标和标题文字一起着色。
     */
    public void setChildTintColor(ColorStateList tint) {
        // One tint list colours both, so pressed or disabled states change the icon and the text
        // alike.
        ivBack.setImageTintList(tint);
        tvTitle.setTextColor(tint);
    }
}
