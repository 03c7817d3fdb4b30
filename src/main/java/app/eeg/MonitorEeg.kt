package app.eeg

import com.dordetro.eeg.parse.Ks2Parser
import com.dordetro.eeg.parse.Ks2sMiniC1Parser
import androidx.appcompat.app.AlertDialog
import app.callback.RxErrorHandler
import app.ui.res.AppContext
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.runOnUiThread
import java.util.concurrent.TimeUnit

/**
 * 脑电波监测状态管理单例
 */
object MonitorEeg {
    /**
     * 脑电数据信息封装类
     */
    data class EegInfo(
        var data: ByteArray? = null, // 脑电数据
        var isError: Boolean = false // 标记数据是否异常
    )

    /**
     * storeData updates lastTime and packetCount with every packet.
     */
    var lastTime: Long = 0
    var packetCount: Int = 0
    val lastInfo: EegInfo = EegInfo()

    @Volatile
    var data: ByteArray? = null // 使用volatile确保多线程间的可见性

    var pendingDisposable: Disposable? = null // 待取消的任务引用

    val ks2Parser: Ks2Parser = Ks2Parser() // 2代设备专用解析器
    val ks2sMiniParser: Ks2sMiniC1Parser = Ks2sMiniC1Parser() // 2s mini设备专用解析器

    val zeroSamples: FloatArray = floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f) // 零值样本数组

    val dataListeners: MutableList<(FloatArray) -> Unit> = mutableListOf() // 数据更新监听器列表

    var count: Int = 0
    var dialog: AlertDialog? = null // 正在显示的对话框引用

    /**
     * 存储收到的数据并更新时间戳
     * @param data 新收到的脑电数据
     */
    fun storeData(data: ByteArray?) {
        // Counts every call, even with null data. reset never clears it.
        packetCount++
        lastTime = System.currentTimeMillis()
        this.data = data
    }

    /**
     * 开始监测（EegService 在 "b" 发送成功后，睡眠页在助眠开始时）：每 3 s 检查一次，12 s 无数据时调用
     * onSilence，连续两个佩戴异常的数据包时提示；已在监测时不再开始
     */
    fun start(onSilence: () -> Unit = { BrainWaveManager.deviceState?.enableData(true) }) {
        if (pendingDisposable != null) return
        // lastTime is set just before, so the first check (after 3 s) measures from now.
        lastTime = System.currentTimeMillis()
        pendingDisposable = Observable
            .interval(3000L, 3000L, TimeUnit.MILLISECONDS)
            .map(ConnectionTimeoutChecker(onSilence))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MonitorDataConsumer, RxErrorHandler.INSTANCE)
    }

    /**
     * 停止监测（助眠结束）：在主线程上重置
     */
    fun stop() {
        AppContext.application.runOnUiThread(ResetOnUiThread {})
    }

    /**
     * 重置监测状态
     * 清理进行中的任务和对话框，重置计数器
     */
    fun reset() {
        pendingDisposable?.dispose() // 取消当前任务
        pendingDisposable = null

        dialog?.dismiss()
        dialog = null
        // packetCount, lastTime, data and dataListeners are left as they were.
        count = 0
    }
}
