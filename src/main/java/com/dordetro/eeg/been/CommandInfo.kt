/*
 * Pairs a command string with its write UUID and result callback.
 */
package com.dordetro.eeg.been

import app.ble.CommandCallback
import java.util.UUID

data class CommandInfo(val command:String,val writeUUID: UUID,val writeResultCallback:CommandCallback)
