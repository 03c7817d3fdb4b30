/*
 * Declares the transport contract. Commands go out through sendCommand, addressed to a
 * characteristic UUID, and their outcome returns through a CommandCallback, while incoming bytes
 * and errors go to the DataCallback given to setDataCallback.
 */
package app.ble

import java.util.UUID

interface BleOperations {
    
    // 数据回调接口
    interface DataCallback {
        
        fun onDataReceived(data: ByteArray)
        fun onError(errorCode: Int, message: String)
    }
    
    fun sendCommand(command: String, target: UUID, callback: CommandCallback)
    
    fun setDataCallback(callback: DataCallback)
    
    // 连接控制
    fun disconnect()
    
    fun reconnect()
    
    // 设置自动连接状态
    fun setAutoConnect(enabled: Boolean)

    // 扫描并连接设备
    fun startScan()

    // 数据中断后重新开启数据
    fun enableData(enabled: Boolean)
}
