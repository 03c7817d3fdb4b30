package app.my.message;

import app.music.TimePickerHelper.OnTimeSelectedListener;
import com.dordetro.jue.ui.my.ProfileActivity;

/**
 * Holds the ProfileActivity it was created with, for its callbacks.
 */
public final class ProfileAvatarListener implements OnTimeSelectedListener {

  public final ProfileActivity activity;

  public ProfileAvatarListener(ProfileActivity activity) {
    this.activity = activity;
  }

  /** The gender wheel lists 女 then 男: the index is the sex value (0 female, 1 male). */
  @Override
  public void onOptionSelected(int index, String item) {
    activity.setSex(index);
    activity.getBinding().tvGender.setText(item);
  }
}
