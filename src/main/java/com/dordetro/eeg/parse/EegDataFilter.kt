/*
 * Band-pass filters five EEG channels on a dedicated handler thread and hands the smoothed results
 * to a callback at a fixed pace that depends on the device model. addData posts each five-value
 * sample to FilterHandler, which fills 500-sample buffers. Once a buffer is full, every 25 new
 * samples trigger a native Butterworth pass; its last 25 outputs are averaged into 11 values per
 * channel and queued. start resets state, picks the emit interval and, after one second, begins a
 * loop that removes one value per channel on each tick. Buffer and queue state is touched only on
 * the handler thread.
 */
package com.dordetro.eeg.parse

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.widget.Toast
import app.eeg.BrainWaveManager
import app.eeg.EegDeviceType
import app.ui.res.AppContext
import app.util.LogUtils

/**
 * ORIGIN_SIZE equals BUFFER_SIZE minus FILTER_STEP_SIZE, so after each shift the next write lands
 * right after the kept samples, and 25 more samples fill the buffer again.
 */
private const val BUFFER_SIZE = 500//缓存数组大小
private const val FILTER_STEP_SIZE = 25 //每次滤波后数据向前移位复制个数
private const val ORIGIN_SIZE = 475//移位后缓存中保留的数据个数

const val ORDER = 4//滤波器阶数
const val FILTER_TYPE_BUTTERWORTH = 0
const val FILTER_TYPE_CHEBYSHEV_TYPE_1 = 1
const val FILTER_TYPE_BESSEL = 2
const val RIPPLE = 0.0//纹波

/**
 * 平均数窗口宽度,滤波数据移动平均处理
 */
private const val AVERAGE_COUNT = 5

/**
 * centerFreq and bandWidth are passed unchanged to the native bandpass call, and callFilteredData
 * runs on the FilterHandler thread.
 */
class EegDataFilter(
    centerFreq:Double=19.0,
    bandWidth:Double=32.0,
    callFilteredData:(c1Value:Float,c2Value:Float,c3Value:Float,c4Value:Float,c5Value:Float)->Unit
){
    private val handlerThread: HandlerThread
    private val filterHandler:FilterHandler

    init {
        handlerThread=HandlerThread("FilterHandler")
        handlerThread.start()
        val looper=handlerThread.looper
        filterHandler=FilterHandler(looper,centerFreq,bandWidth,callFilteredData)
    }

    /**
     * start posts this with a one-second delay and stop removes it, so a stop within that second
     * keeps the emit loop from starting.
     */
    private val delayedStart=Runnable{filterHandler.start()}

    /**
     * The five values travel as one FloatArray in the message obj, which handleMessage reads back
     * by index 0 to 4.
     */
    fun addData(c1Value:Float,c2Value:Float,c3Value:Float,c4Value:Float,c5Value:Float){
        filterHandler.sendMessage(Message.obtain().apply{obj=floatArrayOf(c1Value,c2Value,c3Value,c4Value,c5Value)})
    }


    /**
     * Calling stop first clears the queues and the buffer position, so after a restart 500 samples
     * must be gathered again before filtered values flow.
     */
    fun start(){
        stop()
        filterHandler.apply {
            samplingRate=BrainWaveManager.deviceModel.bufferSize
            // The emit interval in milliseconds is chosen by device model; for example, KS2 gives
            // one value per channel every 20 ms.
            delayCall=when(BrainWaveManager.deviceModel){
                EegDeviceType.KS2,
                EegDeviceType.KS2S -> 20L
                EegDeviceType.KS2_C8,
                EegDeviceType.KS2_C1 -> 8L
                EegDeviceType.KS2_C2 -> 10L
                EegDeviceType.KS1,
                EegDeviceType.KS1_RABBIT_EARS,
                EegDeviceType.HELMET_C1 -> 8L
                EegDeviceType.KS2S_MINI_C1 -> 10L
                EegDeviceType.SAVE_UP_10 ->8L
                else -> {
                    Toast.makeText(
                        AppContext.context,"不支持滤波的eeg数据!",Toast.LENGTH_SHORT
                    ).show()
                    return
                }
            }
        }
        filterHandler.postDelayed(delayedStart,1000)
    }

    fun stop(){
        filterHandler.removeCallbacks(delayedStart)
        filterHandler.stop()
    }



    /**
     * handleMessage fills and filters the buffers and callDataRun drains the queues, and both run
     * on this handler's looper thread.
     */
    class FilterHandler(
        looper: Looper,
        private val centerFreq:Double=19.0,
        private var bandWidth:Double=32.0,
        private val callFilteredData:(
            c1Value:Float,c2Value:Float,c3Value:Float,c4Value:Float,c5Value:Float)->Unit
    ):Handler(looper){
        var samplingRate=0
        private val bufferChannel1= DoubleArray(BUFFER_SIZE)
        private val bufferChannel2= DoubleArray(BUFFER_SIZE)
        private val bufferChannel3= DoubleArray(BUFFER_SIZE)
        private val bufferChannel4= DoubleArray(BUFFER_SIZE)
        private val bufferChannel5= DoubleArray(BUFFER_SIZE)
        private val readyChannel1= DoubleArray(FILTER_STEP_SIZE)
        private val readyChannel2= DoubleArray(FILTER_STEP_SIZE)
        private val readyChannel3= DoubleArray(FILTER_STEP_SIZE)
        private val readyChannel4= DoubleArray(FILTER_STEP_SIZE)
        private val readyChannel5= DoubleArray(FILTER_STEP_SIZE)
        /**
         * Queues of smoothed values waiting to be emitted; each filter pass adds 11 values per
         * channel and each tick removes one.
         */
        private val filteredChannel1= ArrayList<Double>()
        private val filteredChannel2= ArrayList<Double>()
        private val filteredChannel3= ArrayList<Double>()
        private val filteredChannel4= ArrayList<Double>()
        private val filteredChannel5= ArrayList<Double>()
        private val dataFilter= DataFilter()
        private var channelIndex=0
        private var startCall=false
        var delayCall=19L
        private val windowWidth=AVERAGE_COUNT
        private var windowIndex=0
        private val stepLength=windowWidth/2
        private var stepIndex=0
        private val windowArr= DoubleArray(AVERAGE_COUNT)
        private var startTime=0L


        /**
         * Stores the sample at channelIndex in all five buffers; the 500th sample triggers the
         * first filter pass, and resetting channelIndex to 475 makes every 25th sample after that
         * trigger another.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val data=msg.obj as FloatArray
            bufferChannel1[channelIndex]=data[0].toDouble()
            bufferChannel2[channelIndex]=data[1].toDouble()
            bufferChannel3[channelIndex]=data[2].toDouble()
            bufferChannel4[channelIndex]=data[3].toDouble()
            bufferChannel5[channelIndex]=data[4].toDouble()
            channelIndex++
            if (channelIndex >= BUFFER_SIZE) {
                startTime=System.currentTimeMillis()
                filteringToReady(bufferChannel1,readyChannel1)
                filteringToReady(bufferChannel2,readyChannel2)
                filteringToReady(bufferChannel3,readyChannel3)
                filteringToReady(bufferChannel4,readyChannel4)
                filteringToReady(bufferChannel5,readyChannel5)

                filteredChannel1.addAll(slidingWindow(readyChannel1))
                filteredChannel2.addAll(slidingWindow(readyChannel2))
                filteredChannel3.addAll(slidingWindow(readyChannel3))
                filteredChannel4.addAll(slidingWindow(readyChannel4))
                filteredChannel5.addAll(slidingWindow(readyChannel5))
                channelIndex= ORIGIN_SIZE
            }
        }


        /**
         * Filters the whole 500-sample window but keeps only its last 25 outputs, then shifts the
         * raw buffer left by 25 so that indexes 475 to 499 are free for new input.
         */
        private fun filteringToReady(buffer:DoubleArray,readyEegArr:DoubleArray){
            val filteredArr = dataFilter.bandpass(
                buffer, buffer.size,
                samplingRate, centerFreq, bandWidth, ORDER,
                FILTER_TYPE_BUTTERWORTH, RIPPLE
            )
            // The native result must hold at least BUFFER_SIZE values, because copying starts at
            // index 475.
            System.arraycopy(filteredArr, BUFFER_SIZE- FILTER_STEP_SIZE,readyEegArr,0,FILTER_STEP_SIZE)//切取复制内容到滑动窗口平均数组
            System.arraycopy(buffer, FILTER_STEP_SIZE,buffer,0, BUFFER_SIZE- FILTER_STEP_SIZE)//移位复制下次缓存数组
        }

        /**
         * 对窗口内素有值平均
         */
        private fun gauss(window:DoubleArray): Double {
            // Equal 0.2 weights make this the plain mean of five values; for 1, 2, 3, 4, 5 it
            // returns 3.
            return window[0]*0.2+window[1]*0.2+window[2]*0.2+window[3]*0.2+window[4]*0.2
        }

        /**
         * 滑动窗口增加数据
         */
        private fun slidingWindow(signal:DoubleArray): List<Double> {
            // Averages windows of five values that advance by two: 0 to 4, 2 to 6, and so on up to
            // 20 to 24, which gives 11 averages from the 25 inputs.
            val result= mutableListOf<Double>()
            stepIndex=0
            windowIndex=0
            while (stepIndex<=24){
                windowArr[windowIndex]=signal[stepIndex]
                if(windowIndex==(windowArr.size-1)){
                    windowIndex=0
                    result.add(gauss(windowArr))
                    if(stepIndex==24)
                        break
                    // Stepping back by two after a full window makes the next window start two
                    // past the previous one; after filling 0 to 4, stepIndex becomes 2.
                    stepIndex-= stepLength//步长,值为每次窗口内数据平均后，再移除该元素个数
                }else{
                    stepIndex++
                    windowIndex++
                }
            }
            return result
        }

        /**
         * Until 475 samples are buffered, each tick emits zeros; after that it emits the oldest
         * queued value of every channel while the loop runs, and then it reschedules itself.
         */
        private val callDataRun= Runnable {
            if(channelIndex>= ORIGIN_SIZE){
                // All five queues grow and shrink together, so checking the size of channel 1
                // covers the others.
                if(filteredChannel1.size>0&&startCall){
                        callFilteredData(
                            filteredChannel1.removeAt(0).toFloat(),
                            filteredChannel2.removeAt(0).toFloat(),
                            filteredChannel3.removeAt(0).toFloat(),
                            filteredChannel4.removeAt(0).toFloat(),
                            filteredChannel5.removeAt(0).toFloat()
                        )
                }
            }else{
                callFilteredData(0f,0f,0f,0f,0f)
                LogUtils.debug("callFilteredData(0)")
            }
            callData()
        }

        /**
         * Reposts only while startCall is true, so stop ends the loop by clearing the flag and
         * removing the pending tick.
         */
        private fun callData(){
            if(startCall){
                postDelayed(callDataRun,delayCall)
            }
        }

        /**
         * The change is posted to the looper so that startCall changes on the same thread that
         * reads it in callDataRun and callData.
         */
        fun start() {
            post {
                LogUtils.debug("EegDataFilter --> start, thread:${Thread.currentThread().name}")
                startCall=true
                callData()
            }
        }

        /**
         * Resetting channelIndex to 0 makes the next run refill all 500 slots before filtering, so
         * old raw samples are overwritten rather than mixed in.
         */
        fun stop() {
            post {
                LogUtils.debug("EegDataFilter --> stop, thread:${Thread.currentThread().name}")
                startCall=false
                removeCallbacks(callDataRun)
                filteredChannel1.clear()
                filteredChannel2.clear()
                filteredChannel3.clear()
                filteredChannel4.clear()
                filteredChannel5.clear()
                channelIndex=0
            }
        }

    }

}
