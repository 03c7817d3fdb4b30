package com.dordetro.eeg.parse

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ParserTest {
    private val lsb = 4.5f / 8388607 * 1000

    private fun bytes(hex: String) = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    @Test
    fun ks1ChunkIsDecodedByTheNativeParser() {
        // header, sequence 7, channels +1, -1, -2^23, 2^23-1, acc +2 g / -2 g / 0, battery 3
        val chunk = bytes("aa07" + "000001" + "ffffff" + "800000" + "7fffff" + "40c000" + "03" + "0000")
        val values = Ks1Parser().parseEeg(chunk).toFloatArray()
        assertArrayEquals(floatArrayOf(7f, lsb, -lsb, -8388608 * lsb, 4500f, 2f, -2f, 0f, 3f), values, 1e-3f)
    }

    @Test
    fun negative24BitSamplesKeepTheirSign() {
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

    @Test
    fun bandpassKeepsTheBandAndDropsOffset() {
        val wave = DoubleArray(500) { 100 + sin(2 * PI * 19 * it / 250.0) + sin(2 * PI * 80 * it / 250.0) }
        val out = DataFilter().bandpass(wave, wave.size, 250, 19.0, 32.0, 4, 0, 0.0)
        val tail = out.copyOfRange(300, 500)
        val expected = DoubleArray(200) { sin(2 * PI * 19 * (it + 300) / 250.0) }
        // the 19 Hz part passes (delayed), the offset and 80 Hz are gone: same power as the pure sine
        assertTrue(abs(tail.sumOf { it * it } - expected.sumOf { it * it }) < 10)
    }
}
