/*
 * Counts down from totalMilli in one-second ticks and writes the remaining time as hours:minutes
 * into the footer header's info text; onFinish does nothing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff

import android.os.CountDownTimer
import java.util.Locale
import java.util.concurrent.TimeUnit

class ElapsedCountDownTimer(
    private val fragment: DashboardIGOFF,
    totalMilli: Long
) : CountDownTimer(totalMilli, 1000L) {

    override fun onTick(remainder: Long) {

       // For example, 5,400,000 ms left gives 1 hour and 90 % 60 = 30 minutes, shown as "01:30".
       val timeLeftFormatted =  String.format(
            Locale.getDefault(),
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(remainder) % 60,
            TimeUnit.MILLISECONDS.toMinutes(remainder) % 60,
        )
       fragment.binding?.footerBinding?.headerInclude?.infoText?.text = timeLeftFormatted
    }

    override fun onFinish() {
    }


}
