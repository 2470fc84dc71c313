package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow

import android.view.MotionEvent
import android.view.View

/**
 * Set on bottom sheets and overlays laid over a map or list: it takes every touch, so the touch
 * does not fall through to the view below. The kind only tells the call sites apart.
 */
class NearbyTouchListener(private val kind: Int) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean = true
}
