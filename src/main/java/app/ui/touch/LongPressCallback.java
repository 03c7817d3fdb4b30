/*
 * Handles message 1 by firing the ZoomImageView's long-click listener and then performLongClick,
 * but only when a listener is set. Returning true for every message keeps the Handler's own
 * handleMessage from running.
 */
package app.ui.touch;

import android.os.Handler;
import android.os.Message;

/**
 * 用于监听长按消息的回调
 */

public class LongPressCallback implements Handler.Callback {

    public final ZoomImageView view;

    public LongPressCallback(ZoomImageView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) { // 长按消息
            if (view.longClickListener != null) {
                view.pressState = 0;                // 长按标识
                ZoomImageView.invokeLongClick(view, view.longClickListener);// 回调长按事件
                view.performLongClick();
                ZoomImageView.setPendingLongPress(view, null);
            }
        }
        return true;
    }
}
