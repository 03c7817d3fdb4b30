/*
 * Forwards a dialog's show event to a delegate, and skips the call once the public listener field
 * is null, as DialogWindowAttachListener sets it on detach.
 */
package app.dialog;

import android.content.DialogInterface;

public class DialogShowListener implements DialogInterface.OnShowListener {
     public DialogInterface.OnShowListener listener;

    public DialogShowListener(DialogInterface.OnShowListener listener) {
        this.listener = listener;
    }

  @Override public void onShow(DialogInterface dialog) {
        if (listener != null) {
               listener.onShow(dialog);
        }
    }
}
