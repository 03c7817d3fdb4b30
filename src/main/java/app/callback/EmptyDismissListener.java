/*
 * Shared do-nothing dismiss listener, for dialogs that need one but should react to nothing.
 */
package app.callback;

import android.content.DialogInterface;

public final class EmptyDismissListener implements DialogInterface.OnDismissListener {

  public static final EmptyDismissListener INSTANCE = new EmptyDismissListener();

  @Override
  public final void onDismiss(DialogInterface dialog) {
  }
}
