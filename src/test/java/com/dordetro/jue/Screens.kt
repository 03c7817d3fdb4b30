package com.dordetro.jue

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Moves the main looper's clock on by [ms]. */
fun idle(ms: Long = 200) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Lets the screens and the server stand-in work until [what] holds, at most 10 s of real time. */
fun waitFor(what: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!what() && System.currentTimeMillis() < deadline) {
        idle(50)
        Thread.sleep(20)
    }
    assertTrue(what())
}
