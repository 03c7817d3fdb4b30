/*
 * Wraps a dialog click callback so it stops being forwarded once the dialog's window goes away.
 * The constructor stores the delegate and attachTo hooks the dialog's decor view. onClick then
 * calls the delegate only while the field is still set. After the window detaches, the field is
 * nulled and later clicks do nothing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import app.util.LogUtils;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public DialogInterface.OnClickListener listener;

    public DialogClickListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Needs a dialog whose window already exists. When getWindow returns null, no hook is
     * registered and the delegate stays set for the wrapper's whole life. Returns this so the call
     * can be chained.
     */
    public DialogClickListener attachTo(Dialog dialog) {
        final Window window = dialog.getWindow();
        if (window != null) {
            // Use decor view to monitor Window attach/detach state
            final View decor = window.getDecorView();
            final ViewTreeObserver observer = decor.getViewTreeObserver();
            observer.addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
                @Override public void onWindowAttached() {
                    // Ignored
                }

                @Override public void onWindowDetached() {
                    listener = null;
                    // Fetched again from the decor view rather than reusing the captured observer,
                    // since an earlier observer may no longer be alive. Removing itself makes the
                    // clearing run once.
                    decor.getViewTreeObserver().removeOnWindowAttachListener(this);
                    LogUtils.debug("DialogClickListener --> onWindowDetached");
                }
            });
        }
        return this;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
