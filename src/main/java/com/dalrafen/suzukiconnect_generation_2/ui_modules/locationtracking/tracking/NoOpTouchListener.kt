package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking

import android.view.MotionEvent
import android.view.View

/**
 * Takes every touch on a panel or overlay and does nothing with it, so the touch does not fall
 * through to the map or list below. The action code only tells its call sites apart.
 */
class NoOpTouchListener(private val action: Int) : View.OnTouchListener {

    /**
     * true marks every event consumed, so none reaches the views beneath; action is never read.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean = true
}
