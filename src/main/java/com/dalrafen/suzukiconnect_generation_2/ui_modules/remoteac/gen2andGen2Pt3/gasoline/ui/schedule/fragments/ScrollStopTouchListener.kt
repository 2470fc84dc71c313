/*
 * Touch listener that turns off scrolling of the gasoline schedule screen's scroll container on
 * any touch event.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

import android.view.MotionEvent
import android.view.View

class ScrollStopTouchListener(private val fragment: GasolineScheduleFragment) : View.OnTouchListener {

    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        fragment.binding?.scrollContainer?.setScrolling(false)
        // DOWN and MOVE return false, and UP also returns false at the end, so the view still gets
        // them. Any other action, such as CANCEL, returns true and is consumed.
        when (motionEvent.action) {
            MotionEvent.ACTION_MOVE -> return false
            MotionEvent.ACTION_DOWN -> return false
        }
        return motionEvent.action != MotionEvent.ACTION_UP
    }
}
