/*
 * Checks that taps through DebouncedClickListener are dropped within one second of an accepted
 * tap, on the main looper's paused clock.
 */
package com.dalrafen.suzukiconnect_generation_2.util

import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// Nothing here needs the app's start: a plain Application hosts the view.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class DebouncedClickListenerTest {

    @Test
    fun tapsWithinOneSecondOfAnAcceptedTapAreDropped() {
        val clock = shadowOf(Looper.getMainLooper())
        // The clock moves 5 s ahead before any tap, so the first tap is not near the clock's
        // start.
        clock.idleFor(Duration.ofSeconds(5))
        var taps = 0
        val view = View(RuntimeEnvironment.getApplication())
        view.setOnClickListener(DebouncedClickListener { taps++ })

        view.performClick()
        // At 999 ms the second tap is dropped. One more millisecond (1000 ms) is accepted.
        clock.idleFor(Duration.ofMillis(999))
        view.performClick()
        assertEquals(1, taps)

        clock.idleFor(Duration.ofMillis(1))
        view.performClick()
        assertEquals(2, taps)
    }
}
