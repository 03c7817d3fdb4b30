// Stand-in for the Umeng share SDK (com.umeng.socialize, no registry serves it): the platform keys, kept as given.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public final class PlatformConfig {
    /** Keys by platform name ("weixin", "sina", "qq"), and the file providers by platform. */
    public static final Map<String, String[]> KEYS = new HashMap<>();

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        KEYS.put("weixin", new String[]{appId, appSecret});
    }

    public static void setWXFileProvider(String authority) {
        KEYS.put("weixin.fileprovider", new String[]{authority});
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        KEYS.put("sina", new String[]{appKey, appSecret, redirectUrl});
    }

    public static void setQQZone(String appId, String appKey) {
        KEYS.put("qq", new String[]{appId, appKey});
    }

    public static void setQQFileProvider(String authority) {
        KEYS.put("qq.fileprovider", new String[]{authority});
    }
}
