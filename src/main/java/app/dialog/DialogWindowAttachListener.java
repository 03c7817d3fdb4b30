/*
 * Clears a DialogShowListener's delegate when the given window's decor view detaches, then
 * unregisters itself so it runs only once.
 */
package app.dialog;

import android.view.ViewTreeObserver;
import android.view.Window;

import app.util.LogUtils;

public class DialogWindowAttachListener implements ViewTreeObserver.OnWindowAttachListener {

    public final DialogShowListener dialog;
    public final Window window;

    public DialogWindowAttachListener(DialogShowListener dialog, Window window) {
        this.dialog = dialog;
        this.window = window;
    }

    @Override public void onWindowAttached() {
        // Ignored
    }

    @Override public void onWindowDetached() {
        dialog.listener = null;
        // Uses the decor view's current observer, not one saved when registering, since an older
        // observer may no longer be alive.
        window.getDecorView().getViewTreeObserver().removeOnWindowAttachListener(this);
        LogUtils.debug("DialogShowListener --> onWindowDetached");
    }
}
