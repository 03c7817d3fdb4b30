/*
 * Passes a device command's outcome to optional caller handlers. Failures are logged with the
 * command, and a successful "s" also ends MonitorEeg monitoring and unregisters this service's
 * signal-level listener.
 */
package app.eeg

import app.util.LogUtils
import com.dordetro.eeg.EegService

/**
 * 发送命令回调
 * 用于在发送命令后处理结果
 */
class CommandCallback(
    private val onFailure: (() -> Unit)?,
    private val service: EegService,
    private val onSuccess: (() -> Unit)?
) : app.ble.CommandCallback {
    override fun onCommandResult(success: Boolean, command: String?, result: String?) {
        if (!success) {
            // 命令失败，执行通用或自定义错误处理
            onFailure?.invoke() ?: service.deviceManager.enableData(true)
            LogUtils.error("sendDeviceCommands failed: command=$command")
        } else {
            onSuccess?.invoke()
            if (command == "s") {
                // 命令为 s 时，重置监测状态并移除数据监听
                MonitorEeg.reset()
                // UpdateOtherDataFunction compares equal by service, so this removes the registered one.
                MonitorEeg.dataListeners.remove(UpdateOtherDataFunction(service))
                return
            }
        }
    }
}
