package app.my.message;

import app.music.OnTimeSelectedCallback;
import com.dordetro.jue.ui.my.ProfileActivity;

/**
 * Holds the ProfileActivity it was created with, for its callbacks.
 */
public final class ProfileItemListener implements OnTimeSelectedCallback {

  public final ProfileActivity activity;

  public ProfileItemListener(ProfileActivity activity) {
    this.activity = activity;
  }
}
