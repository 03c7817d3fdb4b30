/*
 * Dialog button listener that closes the dialog and opens this package's system app-details
 * settings page from a "package:" URI, using the context held by the given PermissionHelper.
 * Nothing opens when that context is null.
 */
package app.music;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class OpenSettingsClickListener implements DialogInterface.OnClickListener {
   public final PermissionHelper host;

   public OpenSettingsClickListener(PermissionHelper helper) {
      this.host = helper;
   }

   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      PermissionHelper helper = this.host;
      if (helper.context != null) {
         StringBuilder packageUri = new StringBuilder();
         packageUri.append("package:");
         packageUri.append(helper.context.getPackageName());
         helper.context.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.parse(packageUri.toString())));
      }

   }
}
