// Stand-in for the Umeng share SDK (com.umeng.socialize, no registry serves it): shows what it was handed and
// answers through the callback as the platform would (sent, or cancelled; an error when the client is missing).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private Object media;
    private String subject;
    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(Object media) {
        this.media = media;
        return this;
    }

    public ShareAction withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** What goes to the platform, as the sheet shows it. */
    public String content() {
        StringBuilder sb = new StringBuilder();
        if (subject != null) sb.append("主题：").append(subject).append('\n');
        if (text != null) sb.append("文字：").append(text).append('\n');
        if (media != null) sb.append(media);
        return sb.toString().trim();
    }

    public void share() {
        if (callback != null) callback.onStart(platform);
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            if (callback != null) callback.onError(platform, new Throwable("没有安装" + platform.getShowWord() + "客户端"));
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到" + platform.getShowWord())
                .setMessage(content())
                .setPositiveButton("发送", (d, w) -> {
                    if (callback != null) callback.onResult(platform);
                })
                .setNegativeButton("取消", (d, w) -> d.cancel())
                .setOnCancelListener(d -> {
                    if (callback != null) callback.onCancel(platform);
                })
                .show();
    }
}
