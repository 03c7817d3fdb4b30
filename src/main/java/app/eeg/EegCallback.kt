/*
 * Base callback whose methods all default to doing nothing, so subclasses override only the events
 * they need.
 */
package app.eeg

abstract class EegCallback {
    /**
     * 收到脑电服务发送的波形数据
     */
    open fun onWaveData(waveList: List<Float>) {}

    /**
     * 收到阻抗检测结果
     */
    open fun onImpResult(impResult: String) {}

    open fun onStatus(status: Int) {}

    open fun onError(code: Int) {}

    /**
     * 收到头环发来的原始数据包（监测中）
     */
    open fun onEegData(data: ByteArray) {}
}
