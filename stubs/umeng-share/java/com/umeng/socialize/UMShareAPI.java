// Stand-in for the Umeng share SDK (com.umeng.socialize, no registry serves it): asks the phone whether a
// platform's client is installed; no client answers into onActivityResult here.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    // The served common SDK (UMConfigure.init) tells the share SDK's version by whether this class declares a
    // field of this name (any type); without it, it toasts that 9.3.x needs share SDK 7.1.0 or later.
    private static final boolean isZyb = true;
    private static UMShareAPI instance;
    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
        synchronized (UMShareAPI.class) {
            instance = null;
        }
    }
}
