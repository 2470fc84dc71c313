/*
 * Turns scrolling back on when touched, unless the fragment reports the AC as busy.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.fragment

import android.view.MotionEvent
import android.view.View

class ScrollingEnabledTouchListener(private val fragment: ImmediateAcFragment) : View.OnTouchListener {
    override fun onTouch(
        v: View?,
        event: MotionEvent
    ): Boolean {
        if (!fragment.isAcBusy()) {
            fragment.binding?.scrollView?.setScrolling(true)
        }
        // Only move events are left unconsumed; down, up and all other actions return true.
        if (event.action == MotionEvent.ACTION_MOVE) {
            return false
        }
        return true
    }
}
