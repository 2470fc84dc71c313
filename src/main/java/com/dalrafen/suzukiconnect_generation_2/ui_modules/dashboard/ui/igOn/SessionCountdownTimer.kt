/*
 * Counts down a session and, once a second, writes the remaining time as two-digit hours:minutes
 * into the dashboard fragment's session timer text, skipping the update while binding is null;
 * finishing does nothing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOn

import android.os.CountDownTimer
import java.util.Locale
import java.util.concurrent.TimeUnit

class SessionCountdownTimer(
    val dashboardFragment: DashboardIgOnFragment,
    totalTime: Long,
) : CountDownTimer(totalTime, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Seconds are dropped: 3,725,000 ms gives 1 hour and 62 minutes, and 62 % 60 = 2, so the
        // label reads "01:02".
        val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 60
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
        val formattedTime = String.format(Locale.getDefault(), "%02d:%02d", hours, minutes)
        dashboardFragment.binding?.sessionTimerTv?.text = formattedTime
    }

    override fun onFinish() {}
}
