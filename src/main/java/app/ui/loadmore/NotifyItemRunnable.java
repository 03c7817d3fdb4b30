/*
 * Rebinds the adapter's last position, the footer, so it reflects the current loading state; does
 * nothing while the adapter's recyclerView field is null.
 */
package app.ui.loadmore;

public class NotifyItemRunnable implements Runnable {

    public final LoadMoreAdapter mAdapter;

    public NotifyItemRunnable(LoadMoreAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void run() {
        if (mAdapter.recyclerView != null) {
            int itemCount = mAdapter.getItemCount();
            // footer是最后一项
            mAdapter.notifyItemChanged(itemCount - 1);
        }
    }
}
