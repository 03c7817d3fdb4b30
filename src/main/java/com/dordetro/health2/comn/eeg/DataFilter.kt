/*
 * Exposes a native bandpass filter over sample arrays; constructing an instance loads its library.
 */
package com.dordetro.health2.comn.eeg

class DataFilter {

    init {
        // Without this load, calling bandpass throws UnsatisfiedLinkError.
        System.loadLibrary("data-filter")
    }

    external fun bandpass(
            data: DoubleArray?,
            len: Int,
            samplingRate: Int,
            centerFreq: Double,
            bandWidth: Double,
            order: Int,
            filterType: Int,
            ripple: Double
    ): DoubleArray?
}
