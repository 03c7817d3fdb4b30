/*
 * Loads the data-filter native library on construction and exposes its bandpass routine, which
 * returns filtered values.
 */
package com.dordetro.eeg.parse

class DataFilter {

    init {
        System.loadLibrary("data-filter")
    }

    external fun bandpass(
        data: DoubleArray, len: Int,
        samplingRate: Int, centerFreq: Double, bandWidth: Double,
        order: Int, filterType: Int,
        ripple: Double
    ): DoubleArray
}
