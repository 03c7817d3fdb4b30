/*
 * Switch listener that applies the auto-connect choice to the in-memory settings and stores it
 * under a preference key, then returns true to accept the change.
 */
package app.my.message;

import com.app.base.ui.view.CustomSwitchCompat;
import app.session.UserSettingsHolder;
import app.util.AppUtils;

public final class AutoConnectSwitchListener implements CustomSwitchCompat.OnSwitchChangeListener {

  public static final AutoConnectSwitchListener INSTANCE = new AutoConnectSwitchListener();

  @Override
  public final boolean onSwitchChanged(boolean isChecked) {
    UserSettingsHolder.getSettings().setAutoConnectDevice(isChecked);
    AppUtils.putBoolean("auto_connect_device", isChecked);
    return true;
  }
}
