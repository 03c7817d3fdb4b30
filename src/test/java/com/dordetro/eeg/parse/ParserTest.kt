/*
 * Checks that the two headband packet parsers turn raw bytes into signed values: 24-bit EEG
 * samples scaled by lsb, and a 16-bit acceleration field.
 */
package com.dordetro.eeg.parse

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ParserTest {
    /**
     * The output value of one raw count; 8388607 is 2^23 − 1, the largest positive 24-bit signed
     * value.
     */
    private val lsb = 4.5f / 8388607 * 1000

    private fun bytes(hex: String) = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    @Test
    fun negative24BitSamplesKeepTheirSign() {
        // Bytes 2-4 (0xFFFFFF = -1) land at index 1 as -lsb, and bytes 5-7 (0x800000 = -8388608)
        // land at index 2 as about -4500.
        val packet = ByteArray(85).also { bytes("ffffff800000").copyInto(it, 2) }
        val values = Ks2Parser().parseEeg(packet)!!
        assertEquals(-lsb, values[1], 1e-6f)
        assertEquals(-4500f, values[2], 1e-2f)
    }

    @Test
    fun ks2sAccelerationIs16BitSigned() {
        // the first acceleration field (bytes 63-64) is 0xFFC0 = -64: -64 / 128 * 4 = -2
        val packet = ByteArray(81).also { bytes("ffc0").copyInto(it, 63) }
        assertEquals(-2f, Ks2sParser().parseEeg(packet)!![21], 1e-6f)
    }
}

