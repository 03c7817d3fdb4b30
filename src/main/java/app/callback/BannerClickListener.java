package app.callback;

import app.session.UserSettingsHolder;
import app.util.AppUtils;
import com.app.base.ui.view.banner.BannerView;
import com.dordetro.jue.SplashActivity;

/**
 * A banner click listener bound to the SplashActivity it was created with.
 */
public final class BannerClickListener implements BannerView.OnBannerClickListener {

  public final SplashActivity activity;

  public BannerClickListener(SplashActivity activity) {
    this.activity = activity;
  }

  /** A tap on the last guide page leaves the guide for good. */
  @Override
  public void onBannerClick() {
    UserSettingsHolder.getSettings().setShowGuide(false);
    AppUtils.putPreference("show_guide", false);
    activity.showPrivacyOrNavigate();
  }
}
