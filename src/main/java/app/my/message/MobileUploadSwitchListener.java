/*
 * Switch listener that sets whether uploads over mobile data are allowed, both in the in-memory
 * settings and in stored preferences, and returns true to accept the change.
 */
package app.my.message;

import com.app.base.ui.view.CustomSwitchCompat;
import app.session.UserSettingsHolder;
import app.util.AppUtils;

public final class MobileUploadSwitchListener implements CustomSwitchCompat.OnSwitchChangeListener {

  public static final MobileUploadSwitchListener INSTANCE = new MobileUploadSwitchListener();

  @Override
  public final boolean onSwitchChanged(boolean isChecked) {
    UserSettingsHolder.getSettings().setAllowMobileNetUpload(isChecked);
    AppUtils.putBoolean("allow_mobile_net_upload", isChecked);
    return true;
  }
}
