/*
 * Receives the result of the unknown-sources settings screen opened by
 * AppUpdateDownloader.installApk(). On result code -1 (Activity.RESULT_OK) it logs the returned
 * intent and calls installApk() again; any other result ends the flow.
 */
package app.music;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.util.LogUtils;

public final class InstallPermissionResultListener implements ActivityResultCallback {
   public final AppUpdateDownloader owner;

   @Override
   public final void onActivityResult(Object result) {
      AppUpdateDownloader downloader = this.owner;
      ActivityResult activityResult = (ActivityResult) result;
      if (activityResult.getResultCode() == -1) {
         Intent data = activityResult.getData();
         LogUtils.debugWithTag(AppUpdateDownloader.TAG, "onActivityResult:" + (data != null ? data.toString() : "null"));
         downloader.installApk();
      }
   }

   public InstallPermissionResultListener(AppUpdateDownloader owner) {
      this.owner = owner;
   }
}
