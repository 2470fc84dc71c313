package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments

import android.view.MotionEvent
import android.view.View

/**
 * Disables scrolling of the fragment's scroll view on touch.
 * Move, down and up events are not consumed; all others are.
 */
class ScrollViewResetTouchListener(private val fragment: CreateUpdateClimateControlFragment) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        fragment.binding?.scrollView?.setScrolling(false)
        // Down, move and up pass through so the touched view still handles its own gestures while
        // scrolling is off.
        return when (event.action) {
            MotionEvent.ACTION_MOVE -> false
            MotionEvent.ACTION_DOWN -> false
            MotionEvent.ACTION_UP -> false
            else -> true
        }
    }
}
