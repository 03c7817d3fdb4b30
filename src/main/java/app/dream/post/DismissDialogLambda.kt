/*
 * Shared dialog button action that only dismisses the dialog passed in.
 */
package app.dream.post

import androidx.appcompat.app.AlertDialog

internal val DismissDialogLambda: (AlertDialog) -> Unit = { it.dismiss() }
