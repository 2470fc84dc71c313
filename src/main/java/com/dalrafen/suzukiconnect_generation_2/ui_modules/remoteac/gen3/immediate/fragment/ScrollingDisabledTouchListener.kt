/*
 * Turns off scrolling of the fragment's scroll view on every touch it receives.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.fragment

import android.view.MotionEvent
import android.view.View

class ScrollingDisabledTouchListener(private val fragment: ImmediateAcFragment) : View.OnTouchListener {
    override fun onTouch(
        v: View?,
        event: MotionEvent
    ): Boolean {
        fragment.binding?.scrollView?.setScrolling(false)
        // Move, down and up return false so the view still handles them; any other action, such as
        // cancel, is consumed.
        if (event.action == MotionEvent.ACTION_MOVE) {
            return false
        } else if (event.action == MotionEvent.ACTION_DOWN) {
            return false
        } else if (event.action == MotionEvent.ACTION_UP) {
            return false
        }
        return true
    }
}
