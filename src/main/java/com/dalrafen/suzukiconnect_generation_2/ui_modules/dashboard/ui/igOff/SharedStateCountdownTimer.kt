/*
 * Countdown that ticks once a second, showing the time left via DateTimeUtils. On finish it can
 * zero the shared view model's remaining time and refresh the loader and car indicators. It never
 * writes the remaining time while ticking.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils

class SharedStateCountdownTimer(
    millisInFuture: Long,
    private val tv: TextView,
    private val owner: DashboardIGOFF,
    private val handleLoaderTimer: Boolean,
    private val isIgOnWhileRunning: Boolean
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        tv.visibility = View.VISIBLE

        // The owner's shared isTicking flag lets only the first tick call startTicking.
        if (!owner.isTicking) {
            owner.isTicking = true
            owner.startTicking(isIgOnWhileRunning)
        }

        tv.text = owner.context?.let {
            DateTimeUtils.formatCountdown(it, millisUntilFinished)
        }
    }

    override fun onFinish() {
        if (handleLoaderTimer) {
            // Zeroed before the loader and indicator updates, so those updates run when the shared
            // value already reads 0.
            owner.dashboardSharedViewModel.remainingMillis = 0L
            owner.updateLoaderVisibility()
            owner.updateCarIndicators()
            tv.text = ""
            tv.visibility = View.GONE
        }

        // These run even when handleLoaderTimer is false, so the owner always ends with no timer
        // and isTicking false.
        owner.countDownTimer?.cancel()
        owner.countDownTimer = null
        owner.isTicking = false
    }
}
