/*
 * Moves the scannerLine child of the given layout up and down on each animator frame, following
 * the animator's float value.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui

import android.animation.ValueAnimator
import android.view.View

import com.dalrafen.suzukiconnect_generation_2.R

class ScannerLineAnimatorListener(val scannerLayout: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        // Negative values clamp to the top, so -12.5 places the line at 0 and 40.0 places it at
        // 40.
        if (value >= 0) {
            scannerLayout.findViewById<View>(R.id.scannerLine).y = value
        } else {
            scannerLayout.findViewById<View>(R.id.scannerLine).y = 0.0f
        }
    }
}
