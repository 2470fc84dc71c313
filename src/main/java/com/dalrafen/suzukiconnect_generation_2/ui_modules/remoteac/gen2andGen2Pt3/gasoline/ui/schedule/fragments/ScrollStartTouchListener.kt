/*
 * Touch listener that turns scrolling of the gasoline schedule screen's scroll container back on
 * whenever a touch arrives.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

import android.view.MotionEvent
import android.view.View

class ScrollStartTouchListener(private val fragment: GasolineScheduleFragment) : View.OnTouchListener {

    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        fragment.binding?.scrollContainer?.setScrolling(true)
        // Returns true, consuming the event, for every action except ACTION_MOVE, which is passed
        // on.
        return motionEvent.action != MotionEvent.ACTION_MOVE
    }
}
