/*
 * Runnable that retries a failed write of the same command through owner.writeCommand while the
 * command is still in owner.pendingCommands. A command that is no longer pending is skipped. The
 * retry counter lives on owner and is shared by all commands.
 */
package app.ble

import android.bluetooth.BluetoothGattCharacteristic
import app.util.LogUtils

class WriteRetryTask(
    val owner: BleTransport.BleHandler,
    private val commands: String,
    private val writeCharacteristic: BluetoothGattCharacteristic
) : Runnable {
    override fun run() {
        if (owner.pendingCommands.containsKey(commands)) {
            // If the counter starts at 0, runs at 0, 1 and 2 each retry and raise it to 3. The
            // next run sees 3, reports failure to the callback, removes the entry and resets the
            // counter to 0.
            if (owner.pendingWrites > 2) {
                val callback = owner.pendingCommands[commands]
                callback!!.onCommandResult(false, commands, null)
                owner.pendingCommands.remove(commands)
                owner.pendingWrites = 0
            } else {
                owner.pendingWrites++

                LogUtils.debug(
                    "${BleTransport.CLASS_NAME} --> 指令写入失败: commands=${commands}, writeRetryCount=${owner.pendingWrites}, commandsMap.size=${owner.pendingCommands.size}"
                )

                owner.writeCommand(commands, writeCharacteristic)
            }
        }
    }
}
