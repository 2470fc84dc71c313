/*
 * Touch listener that turns off scrolling on the fragment's scroll view for each touch event it
 * receives.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

import android.view.MotionEvent
import android.view.View

class ScrollEndTouchListener(
    private val fragment: GasolineImmediateClimateFragment
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // This runs before the action is checked, so it applies to every event, including actions
        // that are reported as consumed below.
        fragment.binding?.scrollView?.setScrolling(false)
        // Down, move and up are not consumed
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                false
            }
            MotionEvent.ACTION_MOVE -> {
                false
            }
            MotionEvent.ACTION_UP -> {
                false
            }
            else -> true
        }
    }
}
