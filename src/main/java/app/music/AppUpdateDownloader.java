/*
 * Downloads an update APK into the public Downloads directory through the system DownloadManager,
 * then hands it to the package installer. download() enqueues the request, keeps its id and file
 * name, and registers one completion receiver. When that id reports success, the receiver sets
 * downloaded, calls installApk() and unregisters itself. From API 26, installApk() needs install
 * permission; without it, installApk() opens the settings screen through the launcher made in the
 * constructor, and that launcher's callback retries installApk().
 */
package app.music;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.dordetro.health2.R;
import app.util.LogUtils;

import java.io.File;

public class AppUpdateDownloader {
   public static final String TAG = "d";
   public DownloadManager downloadManager;
   public BroadcastReceiver downloadReceiver;
   /**
    * -1 means nothing has been enqueued, and cancelDownload() relies on this to skip the remove
    * call.
    */
   public long downloadId = -1L;
   public boolean downloaded = false;
   public Context context;
   /**
    * Path under the public Downloads directory, set by download() and read back by installApk().
    * With prefix "up" and a time of 1234 ms it is "<package name>/up1234.apk".
    */
   public String apkFileName;
   public String appNamePrefix;
   public ActivityResultLauncher<Intent> installPermissionLauncher;

   /** Made while its activity is being created: a result launcher can only be registered before the activity starts. */
   public AppUpdateDownloader(Context context, String appNamePrefix) {
      this.context = context;
      this.appNamePrefix = appNamePrefix;
      // The cast requires the context to be a ComponentActivity. The listener keeps this object so
      // the permission result can call installApk() again.
      this.installPermissionLauncher = ((ComponentActivity)context).registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new InstallPermissionResultListener(this));
   }

   public void download(String url) {
      // The url is ignored on this path: after one success, every later call reinstalls the same
      // file.
      if (this.downloaded) {
         this.installApk();
      } else {
         // Drops the earlier download and its receiver so only the newest id is tracked. The
         // receiver is then null, so a new one is registered below.
         this.cancelDownload();
         DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
         request.setAllowedOverRoaming(false);
         request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
         request.setTitle(this.context.getString(R.string.app_name));
         request.setDescription(this.context.getString(R.string.text_new_version_download));
         request.setVisibleInDownloadsUi(true);
         StringBuilder fileName = new StringBuilder();
         fileName.append(this.context.getPackageName());
         fileName.append("/");
         fileName.append(this.appNamePrefix);
         fileName.append(System.currentTimeMillis());
         fileName.append(".apk");
         this.apkFileName = fileName.toString();
         request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, this.apkFileName);
         if (this.downloadManager == null) {
            // Fetched once and cached. If it is null, nothing is enqueued and downloadId keeps its
            // old value.
            this.downloadManager = (DownloadManager)this.context.getSystemService("download");
         }

         DownloadManager manager = this.downloadManager;
         if (manager != null) {
            this.downloadId = manager.enqueue(request);
         }

         LogUtils.infoWithTag(TAG, "apkDownloadId=" + this.downloadId + ", request=" + request.toString());
         if (this.downloadReceiver == null) {
            this.downloadReceiver = new BroadcastReceiver() {
               public void onReceive(Context receiverContext, Intent intent) {
                  AppUpdateDownloader downloader = AppUpdateDownloader.this;
                  DownloadManager.Query query = new DownloadManager.Query();
                  // The completion broadcast is not tied to this download, so status is read only
                  // for the stored id.
                  query.setFilterById(new long[]{downloader.downloadId});
                  Cursor cursor = downloader.downloadManager.query(query);
                  if (cursor.moveToFirst()) {
                     switch(cursor.getInt(cursor.getColumnIndex("status"))) {
                     case DownloadManager.STATUS_SUCCESSFUL:
                        downloader.downloaded = true;
                        downloader.installApk();
                        cursor.close();
                        // The receiver is unregistered only on success. After a failure it stays
                        // registered until cancelDownload() or the next download() call.
                        if (downloader.downloadReceiver != null && downloader.context != null) {
                           downloader.context.unregisterReceiver(downloader.downloadReceiver);
                           downloader.downloadReceiver = null;
                        }
                        break;
                     case DownloadManager.STATUS_FAILED:
                        int reason = cursor.getInt(cursor.getColumnIndex("reason"));
                        Toast.makeText(downloader.context, "下载失败:" + reason, Toast.LENGTH_SHORT).show();
                        cursor.close();
                        // The failed entry is removed from the download list, and the toast shows
                        // the numeric reason code.
                        downloader.downloadManager.remove(downloader.downloadId);
                        break;
                     default:
                        cursor.close();
                        break;
                     }
                  } else {
                     cursor.close();
                  }
               }
            };
            this.context.registerReceiver(this.downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
         }

      }
   }

   public final void installApk() {
      // From API 26 the user must allow this app to install packages. Without that, the settings
      // screen opens and the result returns through InstallPermissionResultListener.
      if (Build.VERSION.SDK_INT >= 26 && !this.context.getPackageManager().canRequestPackageInstalls()) {
         Uri packageUri = Uri.parse("package:" + this.context.getPackageName());
         Intent settingsIntent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", packageUri);
         this.installPermissionLauncher.launch(settingsIntent, null);
      } else {
         // Rebuilt from the same directory and apkFileName used for the download, so download()
         // must have run first.
         File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), this.apkFileName);
         Intent installIntent = new Intent("android.intent.action.VIEW");
         installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 file URIs cannot be given to other apps, so a FileProvider content URI
            // is used with authority package name plus ".fileprovider". The read grant lets the
            // installer open it.
            Uri apkUri = FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".fileprovider", apkFile);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
         } else {
            installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
         }

         this.context.startActivity(installIntent);
      }

   }

   public void cancelDownload() {
      if (this.downloadId != -1L) {
         this.downloadManager.remove(this.downloadId);
      }

      if (this.downloadReceiver != null && this.context != null) {
         this.context.unregisterReceiver(this.downloadReceiver);
         this.downloadReceiver = null;
      }

   }
}
