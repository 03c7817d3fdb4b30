/*
 * RecyclerView adapter that shows an optional header view at position 0, then the items list, then
 * a footer row. The footer appears once a load-more listener is set and at least one item exists,
 * and it shows a spinner while loading or an end-of-list text. setData and appendData fill the
 * list, clear the loading flag and mark the end when a page comes back shorter than pageSize. The
 * inner scroll listener watches downward scrolling near the end of the list. When it triggers, it
 * sets loading, posts a footer refresh and calls the listener. Row binding goes through bindItem.
 */
package app.ui.loadmore;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.R;
import app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持加载更多的RecyclerView Adapter
 */

public class LoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Inner types
    public static class BottomLoadingViewHolder extends RecyclerView.ViewHolder {  // 尾部加载更多VH
        /**
         * Looked up by id in the inflated layout_bottom_loading view.
         */
        public final TextView noMoreView; // 没有更多text
        public final ProgressBar loadingView; // 加载更多View
        public final View dividerView;  // 分割线

        /**
         * Copied from the adapter when the footer holder is created, so changing the adapter's
         * noMoreText, textColor or dividerColor afterwards does not alter an existing footer.
         */
        public final String noMoreText;
        public final int textColor;
        public final int dividerColor;

        public BottomLoadingViewHolder(View itemView, String noMoreText, int textColor, int dividerColor) {
            super(itemView);
            this.noMoreView = itemView.findViewById(R.id.tv_no_more);
            this.loadingView = itemView.findViewById(R.id.pb_loading);
            this.dividerView = itemView.findViewById(R.id.v_line);

            this.noMoreText = noMoreText;
            this.textColor = textColor;
            this.dividerColor = dividerColor;
        }
    }

    public static class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View itemView) {
            super(null);
        }
    }

    /**
     * View type codes; getItemViewType picks one from the position alone, header first and footer
     * last, and TYPE_LOAD_ITEM is the only public one.
     */
    private static final int TYPE_HEADER = 10;  // RecyclerView的HeaderViewHolder
    public static final int TYPE_LOAD_ITEM = 11; // 正常的Item
    private static final int TYPE_FOOTER = 12; // 底部加载View的VH
    private static final int TYPE_PLACEHOLDER = 13; // 占位的VH

    public static class HeaderViewHolder extends RecyclerView.ViewHolder{
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
    // Listener
    public interface OnLoadMoreListener { // 监听接口, 加载更多数据回调, fragment等实现
        void onLoadMore();
    }

    // Fields
    public OnLoadMoreListener listener; // 加载更多的监听器
    /**
     * Set to true only by setOnLoadMoreListener; when true, getItemCount adds one footer row after
     * a non-empty list.
     */
    public boolean footerEnabled = false; // 是否存在footer类型的ViewHolder
    /**
     * A page with fewer entries than this sets endReached: with the default 10, a page of 7 ends
     * loading, while a page of 10 allows another.
     */
    public int pageSize = 10;
    /**
     * Once true, the scroll listener starts no further loads until setData or appendData receives
     * a full page again.
     */
    public boolean endReached = false;  // 是否加载到了数据底部

    public Context context;
    public LoadMoreScrollListener scrollListener;
    /**
     * Shown in the footer when endReached; null or empty leaves the footer blank, and
     * setOnLoadMoreListener resets it to null, so assign it after that call.
     */
    public String noMoreText = null;
    public int textColor = Color.BLACK;
    public int dividerColor = Color.GRAY;
    public final List<T> items = new ArrayList<>();
    /**
     * Set on attach; the scroll listener posts through it and NotifyItemRunnable checks it.
     */
    public RecyclerView recyclerView;

    /**
     * When non-null, takes adapter position 0 and shifts every item position by one.
     */
    public View headerView;
    /**
     * True from the moment the scroll listener fires a load until setData or appendData runs; the
     * footer shows its spinner meanwhile.
     */
    public boolean loading;  // 是否正在加载数据

    // Constructor
    public LoadMoreAdapter(Context context) {
        this.context = context;
    }

    /**
     * Adds a page at the end. endReached is judged on the raw size before nulls are stripped, so a
     * page of 10 holding one null still counts as full under the default pageSize. removeNulls
     * edits the caller's list in place, and a null or empty page only ends loading and refreshes.
     */
    public void appendData(List<T> datas) {
        loading = false;
        endReached = (datas == null || datas.size() < pageSize);
        if (datas != null && datas.size() > 0) {
            removeNulls(datas);
            items.addAll(datas);
        }
        notifyDataSetChanged();
    }

    // 由子类绑定各类型的item
    public void bindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        // onBindViewHolder calls this for every position, footer included, before it applies
        // footer state; this base version throws a NullPointerException, so binding works only
        // through an override.
        throw null;
    }

    /**
     * Takes an adapter position, not a list index: with a header, position 3 reads items.get(2).
     */
    public T getItem(int location) {
        if(headerView != null){ //有header View 那么 position - 1
            return items.get(location-1);
        }else {
            return items.get(location);
        }
    }


    /**
     * Appends and notifies only the new rows. Example with the footer on and no header: 3 items
     * become 4, getItemCount is 5, and position 3 is inserted. A header adds one to both the count
     * and the position, so the offset needs no separate branch.
     */
    public void addItem(T item) {
        items.add(item);
        int position = footerEnabled ? getItemCount() - 2 : getItemCount() - 1;
        // The first item brings the footer with it.
        notifyItemRangeInserted(position, footerEnabled && items.size() == 1 ? 2 : 1);
    }

    /**
     * Finds the item by equals and removes the first match, turning the list index into an adapter
     * position by adding one when a header exists; an item not in the list is ignored.
     */
    public void removeItem(T item) {
        int position = items.indexOf(item);
        if (position != -1) {
            items.remove(position);
            // The last item takes the footer with it.
            int count = footerEnabled && items.isEmpty() ? 2 : 1;
            // 有头布局, 位置+1
            if(headerView == null){
                notifyItemRangeRemoved(position, count);
            }else{
                notifyItemRangeRemoved(position + 1, count);
            }
        }
    }

    /**
     * Walks backwards so removing an entry never shifts one still to be visited: for [a, null,
     * null] it checks index 2, then 1, then 0.
     */
    public final void removeNulls(List<?> items) {
        for (int i = items.size(); --i >= 0; ) {
            if (items.get(i) == null) {
                items.remove(i);
            }
        }
    }

    //加载更多需约定pageSize,否则使用默认的10
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        // The scroll listener is registered only in onAttachedToRecyclerView and only if a
        // listener is set by then, so scroll-driven loading needs this call before the adapter is
        // attached.
        this.listener = listener;
        this.noMoreText = null;
        this.footerEnabled = true;
        this.scrollListener = new LoadMoreScrollListener();
    }

    @Override
    public int getItemCount() {
        // Counts the header, then the items, then the footer, which is counted only when the list
        // is non-empty: a header with 3 items and the footer on gives 5, while a header with no
        // items gives 1.
        int count = 0;

        if(headerView != null){
            count += 1;
        }

        if (items != null && items.size() > 0) {
            count += items.size() + (footerEnabled ? 1 : 0);
        }

        return count;
    }

    /**
     * The header is tested first, so with a header and no items the single row is the header, not
     * the footer.
     */
    @Override
    public int getItemViewType(int position) {
        //有header时, position 0 为header
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }

        //footer位于RecyclerView上拉滑动最底部的一项
        if (footerEnabled && position == getItemCount() - 1){
            return TYPE_FOOTER;
        }

        return TYPE_LOAD_ITEM;
    }

    /**
     * Replaces the whole list with the same end test and null stripping as appendData; a null or
     * empty list leaves the adapter with no items, which also drops the footer from the count.
     */
    public void setData(List<T> datas) {
        loading = false;
        endReached = (datas == null || datas.size() < pageSize);
        items.clear();
        if (datas != null && datas.size() > 0) {
            removeNulls(datas);
            items.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Locates the item by equals and stores the passed instance at that index, so a new object
     * equal to the old one replaces it; the notified position is shifted by one for a header.
     */
    public void updateItem(T item) {
        int index = items.indexOf(item);
        if (index > -1) {
            items.set(index, item);
            // 有头布局, 位置+1
            if(headerView == null){
                notifyItemChanged(index);
            }else{
                notifyItemChanged(index+1);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;

        // The layout manager is read at attach time, so a manager set on the RecyclerView later
        // gets no span lookup.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            // In a grid, header and footer take every span: with 3 spans the footer spans 3 and
            // each item spans 1.
            gridManager.setSpanSizeLookup(
                    new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // header和footer占满整行
                            return (getItemViewType(position) == TYPE_HEADER
                                    || getItemViewType(position) == TYPE_FOOTER)
                                    ? gridManager.getSpanCount() : 1;
                        }
                    });
        }

        // This is the only place the scroll listener is added.
        if (listener != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Footer state is read from loading and endReached at bind time, so a change to either
        // shows only after the footer position is rebound, as NotifyItemRunnable and
        // notifyDataSetChanged do.
        int viewType = getItemViewType(position);
        bindItem(holder,position,viewType);

        LogUtils.debugWithTag("onBindViewHolder", "viewType=" + viewType);

        if(viewType == TYPE_FOOTER) {
            BottomLoadingViewHolder vh = (BottomLoadingViewHolder) holder;
            // While loading, the spinner shows and the end text and divider are hidden.
            if(loading) {
                vh.noMoreView.setText(null);
                vh.dividerView.setVisibility(View.GONE);
            }else{
                // The end text appears only when the end is reached and the holder captured a
                // non-empty text; otherwise the footer stays blank with no spinner.
                if (endReached && !TextUtils.isEmpty(vh.noMoreText)) {
                    vh.noMoreView.setText(vh.noMoreText);
                    vh.dividerView.setVisibility(View.VISIBLE);
                    vh.noMoreView.setTextColor(vh.textColor);
                    vh.dividerView.setBackgroundColor(vh.dividerColor);
                } else {
                    vh.noMoreView.setText(null);
                    vh.dividerView.setVisibility(View.GONE);
                }
            }
            vh.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All three built holders are marked non-recyclable. The footer is inflated against the
        // parent for its layout params but not attached, since RecyclerView adds the view itself.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_HEADER) {
            holder = new HeaderViewHolder(headerView);
            holder.setIsRecyclable(false);
        } else if (viewType == TYPE_PLACEHOLDER) {
            holder = new PlaceholderViewHolder(null);
            holder.setIsRecyclable(false);
        } else if (viewType == TYPE_FOOTER) {
            View itemView = LayoutInflater.from(this.context).inflate(R.layout.layout_bottom_loading, parent, false);
            holder = new BottomLoadingViewHolder(itemView, noMoreText, textColor, dividerColor);
            holder.setIsRecyclable(false);
        }
        return holder;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removes the scroll listener from the RecyclerView being detached; the listener object is
        // kept for a later attach.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // StaggeredGridLayoutManager has no span lookup, so full width is set through each view's
        // layout params as it attaches; header and footer rows then span every column.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            int position = holder.getLayoutPosition();
            if ((getItemViewType(position) == TYPE_HEADER)
                    || getItemViewType(position) == TYPE_FOOTER) {
                p.setFullSpan(true);
            }
        }
    }

    // Classes
    public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Last adapter position visible after the latest scroll; for a staggered grid it is the
         * largest across spans.
         */
        public int lastVisiblePosition;
        /**
         * Allocated with the staggered span count on first use and reused on later scrolls.
         */
        public int[] spanLastPositions;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // loading is cleared only by appendData or setData. The listener must end with one of
            // them, or no further load starts. After a short page no further load starts.
            if (loading || endReached) {
                return;
            }

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            //-----------------------获取当前最后一个可见的position---------------------------//
            if (layoutManager instanceof GridLayoutManager) {
                // GridLayoutManager extends LinearLayoutManager, so this branch and the next give
                // the same result.
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();

            } else if (layoutManager instanceof LinearLayoutManager) {
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) layoutManager;

                if (spanLastPositions == null) {
                    spanLastPositions = new int[staggeredManager.getSpanCount()];
                }

                //获取每个span中最后一个position
                staggeredManager.findLastVisibleItemPositions(spanLastPositions);

                //找到数值最大的最后一个position
                int lastPosition = spanLastPositions[0];
                // Each span reports its own last visible position and the largest is kept: spans
                // reporting 14 and 15 give 15.
                for (int position : spanLastPositions) {
                    if (position > lastPosition) {
                        lastPosition = position;
                    }
                }
                lastVisiblePosition = lastPosition;
            }

            // The child count is the number of laid-out views; the total is the adapter's
            // getItemCount, header and footer included.
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();

            LogUtils.infoWithTag("onScrollStateChanged", "visibleItemCount=" + visibleItemCount
                    + ", totalItemCount=" + totalItemCount
                    + ", lastVisibleItemPosition=" + lastVisiblePosition + ", dy=" + dy);
            // A load starts only on a downward scroll of more than 10 pixels in one event, with
            // views laid out, when the last visible position falls within the final two rows. With
            // 10 items plus the footer the total is 11, so position 9 or 10 triggers it.
            if (dy > 10) {
                if (visibleItemCount > 0) {// 可见Item为0,说明尚未初始化, 不显示加载更多
                    if (lastVisiblePosition >= totalItemCount - 2) {// 到达划到底了
                        // Set first so later scroll events return early while the load is pending,
                        // and so the posted footer rebind shows the spinner.
                        loading = true;

                        // Posting defers the footer rebind until after this scroll callback
                        // returns, so the change notification is not issued during scroll
                        // dispatch; onLoadMore below is called before it runs.
                        LoadMoreAdapter.this.recyclerView.postDelayed(new NotifyItemRunnable(LoadMoreAdapter.this), 0L);

                        listener.onLoadMore();
                    }
                }
            }

        }
    }
}
