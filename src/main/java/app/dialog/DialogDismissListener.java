/*
 * Wraps a dialog dismiss callback and drops it when the dialog's window detaches. attachTo
 * registers a window-attach hook on the dialog's decor view. That hook nulls the public listener
 * field and unregisters itself. onDismiss forwards only while the field is non-null, so any
 * dismiss reported after detachment is silently ignored.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import app.util.LogUtils;

public class DialogDismissListener implements DialogInterface.OnDismissListener {

    public DialogInterface.OnDismissListener listener;

    public DialogDismissListener(DialogInterface.OnDismissListener listener) {
        this.listener = listener;
    }

        /**
         * When the dialog has no window yet, nothing is registered and the delegate is never
         * cleared by this class. Returns this so it can be used inline while building the dialog.
         */
        public DialogDismissListener attachTo(Dialog dialog) {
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
                                
                                 // Dropping the reference stops forwarding and lets the wrapper
                                 // stop holding the delegate.
                                 listener = null;
                                        // Observer looked up again because the one captured above
                                        // may have been replaced; removing the hook keeps it from
                                        // firing twice.
                                        decor.getViewTreeObserver().removeOnWindowAttachListener(this);
                                       LogUtils.debug("DialogDismissListener --> onWindowDetached");
                                     }
                            });
                 }
                return this;
             }

  @Override public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
                listener.onDismiss(dialog);
            }
     }

}
