package app.my.message;

import app.music.OnTimeSelectedListener;
import com.dordetro.jue.ui.my.ProfileActivity;

/**
 * Holds the ProfileActivity it was created with, for its callbacks.
 */
public final class ProfileAvatarListener implements OnTimeSelectedListener {

  public final ProfileActivity activity;

  public ProfileAvatarListener(ProfileActivity activity) {
    this.activity = activity;
  }
}
