/*
 * Counts down on a one-second tick. Each tick advances the fragment's pendingIndex, shows the
 * remaining time in the footer and sets the footer progress bar to that index. Finishing does
 * nothing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking

import android.os.CountDownTimer
import java.util.Locale
import java.util.concurrent.TimeUnit

class ElapsedTimer(
    private val context: VehicleTrackingFragment,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        context.pendingIndex++
        val timeFormat = String.format(
            Locale.getDefault(), "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(
                millisUntilFinished
            ) % 60,
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
        )

        // For 3,723,000 ms left the text reads 01:02:03; the hour part is also taken modulo 60.
        context.binding?.includedFooter?.footerValueText?.text = timeFormat
        context.binding?.includedFooter?.progressBar?.progress = context.pendingIndex
    }

    override fun onFinish() {}


}
