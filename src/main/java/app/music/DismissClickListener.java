/*
 * Dialog button listener that only dismisses the dialog; the helper passed to its constructor is
 * not kept.
 */
package app.music;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
   public DismissClickListener(PermissionHelper helper) {
   }

   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
