/*
 * Reacts to the end of an animated drawable by making the dashboard fragment's car view visible
 * once playback finishes.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOn

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

class GifAnimationCallback(private val dashboardFragment: DashboardIgOnFragment) :
    Animatable2Compat.AnimationCallback() {

    override fun onAnimationEnd(drawable: Drawable) {
        dashboardFragment.setCarViewVisible(true)
    }
}
