package com.app.base.ui.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播页：一个 ViewPager，每页的视图由 {@link BannerAdapter} 绑定数据。
 * 页视图默认是 ImageView，也可用 {@link #setData(int, List)} 指定布局。点击最后一页回调 {@link OnBannerClickListener}。
 */
public class BannerView extends RelativeLayout {

    public abstract static class BannerAdapter {
        public abstract void bindView(View view, Object item, int position);
    }

    public interface OnBannerClickListener {
        void onBannerClick();
    }

    private final List<Object> data = new ArrayList<>();
    private final ViewPager viewPager;
    private int itemLayout;
    private BannerAdapter bannerAdapter;
    private OnBannerClickListener bannerClickListener;
    private boolean allowUserScrollable = true;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return allowUserScrollable && super.onInterceptTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return allowUserScrollable && super.onTouchEvent(ev);
            }
        };
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setData(List<?> items) {
        setData(0, items);
    }

    /**
     * @param layoutRes 每页的布局；0 表示每页是一个 ImageView
     */
    public void setData(@LayoutRes int layoutRes, List<?> items) {
        itemLayout = layoutRes;
        data.clear();
        data.addAll(items);
        refresh();
    }

    public void setBannerAdapter(BannerAdapter adapter) {
        bannerAdapter = adapter;
        refresh();
    }

    public void setBannerClickListener(OnBannerClickListener listener) {
        bannerClickListener = listener;
    }

    /**
     * false 时用户不能滑动翻页。
     */
    public void setAllowUserScrollable(boolean allow) {
        allowUserScrollable = allow;
    }

    private void refresh() {
        int current = viewPager.getCurrentItem();
        viewPager.setAdapter(new Pages());
        if (current < data.size()) {
            viewPager.setCurrentItem(current, false);
        }
    }

    private final class Pages extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View page;
            if (itemLayout != 0) {
                page = LayoutInflater.from(container.getContext()).inflate(itemLayout, container, false);
            } else {
                page = new ImageView(container.getContext());
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (bannerAdapter != null) {
                bannerAdapter.bindView(page, data.get(position), position);
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerClickListener != null && position == data.size() - 1) {
                        bannerClickListener.onBannerClick();
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
