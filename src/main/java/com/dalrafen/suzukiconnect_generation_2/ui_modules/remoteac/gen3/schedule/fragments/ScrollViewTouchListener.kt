package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments

import android.view.MotionEvent
import android.view.View

/**
 * Enables scrolling of the fragment's scroll view on touch.
 * Consumes every event except move events.
 */
class ScrollViewTouchListener(private val fragment: CreateUpdateClimateControlFragment) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        fragment.binding?.scrollView?.setScrolling(true)
        // Returning false for move events lets the scroll view receive drags and scroll.
        return event.action != MotionEvent.ACTION_MOVE
    }
}
