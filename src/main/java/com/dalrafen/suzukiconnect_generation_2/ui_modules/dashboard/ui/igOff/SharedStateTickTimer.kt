/*
 * Countdown that ticks once a second and writes the remaining milliseconds into the shared view
 * model on every tick while showing them via DateTimeUtils. On finish it can reset that value to 0
 * and refresh the car indicators.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils

class SharedStateTickTimer(
    millisInFuture: Long,
    private val tv: TextView,
    private val owner: DashboardIGOFF,
    private val handleTick: Boolean,
    private val isIgOnWhileRunning: Boolean
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Written before any view work, so the shared value tracks the timer even when the
        // fragment has no context for formatting.
        owner.dashboardSharedViewModel.remainingMillis = millisUntilFinished
        tv.visibility = View.VISIBLE

        // The shared isTicking flag means only the first tick calls startTicking.
        if (!owner.isTicking) {
            owner.isTicking = true
            owner.startTicking(isIgOnWhileRunning)
        }

        tv.text = owner.context?.let {
            DateTimeUtils.formatCountdown(it, millisUntilFinished)
        }
    }

    override fun onFinish() {
        // Without handleTick, the last written remainingMillis stays in the view model.
        if (handleTick) {
            owner.dashboardSharedViewModel.remainingMillis = 0L
            owner.updateCarIndicators()
            tv.text = ""
            tv.visibility = View.GONE
        }

        // Runs regardless of handleTick, resetting the owner's timer and ticking flag.
        owner.countDownTimer?.cancel()
        owner.countDownTimer = null
        owner.isTicking = false
    }
}
