/*
 * Date-picker callback for the profile screen that stores the chosen date as epoch milliseconds
 * for the birthday and shows it, formatted by the shared date format, in the birthday field.
 */
package app.my.message;

import app.music.TimePickerHelper.OnTimeSelectedCallback;
import app.util.DateUtils;
import com.dordetro.jue.ui.my.ProfileActivity;
import java.util.Date;

public final class ProfileItemListener implements OnTimeSelectedCallback {

  public final ProfileActivity activity;

  public ProfileItemListener(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTimeSelected(Date date) {
    activity.setBirthday(date.getTime());
    activity.getBinding().tvBirthday.setText(DateUtils.dateFormat.format(date));
  }
}
