// Stand-in for the Umeng share SDK (com.umeng.socialize, no registry serves it): WeChat's callback screen.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/** WeChat opens it to hand back a share or sign-in result; no WeChat answers here, so it closes at once. */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
