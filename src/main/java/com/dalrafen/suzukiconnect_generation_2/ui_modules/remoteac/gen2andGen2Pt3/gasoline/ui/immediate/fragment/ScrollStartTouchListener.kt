/*
 * Touch listener that turns scrolling on the fragment's scroll view back on unless the fragment
 * has pending commands.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

import android.view.MotionEvent
import android.view.View

class ScrollStartTouchListener(
    private val fragment: GasolineImmediateClimateFragment
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {

        // With pending commands the scroll view's scrolling state is left as it was.
        if(!fragment.hasPendingCommands()) {
            fragment.binding?.scrollView?.setScrolling(true)
        }
        return when (event.action) {
            MotionEvent.ACTION_MOVE ->
                false // Allow parent to handle MOVE.
            else -> {
                true // Consume every other event.
            }
        }    }
}
