/*
 * Dialog click listener that ignores which button was pressed and asks its sleep-start fragment to
 * stop sleep help with fixed arguments.
 */
package app.sleep.start;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {

  public final SleepStartFragment owner;

  public DialogClickListener(SleepStartFragment owner) {
    super();
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    owner.stopSleepHelp(false, false, false, 5);
  }
}
