package com.dalrafen.suzukiconnect_generation_2.util

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
    private val action: (View) -> Unit
) : View.OnClickListener {

    private val debounceIntervalMs = 1000 // Default debounce interval: 1 second
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        // Uses elapsedRealtime so wall-clock changes can't unblock or lock clicks; taps under one
        // second apart after an accepted tap are dropped.
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceIntervalMs) {
            return // Ignore the click if within the debounce interval
        }
        lastClickTime = SystemClock.elapsedRealtime() // Update the last click time
        action(v) // Execute the click action
    }
}
