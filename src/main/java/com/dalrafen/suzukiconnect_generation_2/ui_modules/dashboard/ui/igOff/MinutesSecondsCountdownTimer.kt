/*
 * Countdown that ticks once a second, shows the time left as mm:ss, and on finish can refresh the
 * car indicators and hide the text.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import java.util.Locale
import java.util.concurrent.TimeUnit

class MinutesSecondsCountdownTimer(
    millisInFuture: Long,
    private val tv: TextView,
    private val owner: DashboardIGOFF,
    private val handleMinuteSecond: Boolean,
    private val isIgOnWhileRunning: Boolean
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        tv.visibility = View.VISIBLE

        // The first tick sets the owner's shared isTicking flag and starts ticking; later ticks
        // skip this.
        if (!owner.isTicking) {
            owner.isTicking = true
            owner.startTicking(isIgOnWhileRunning)
        }

        // Minutes are taken mod 60, so hours drop out: 3,725,000 ms is 62 min and 3725 s, shown as
        // 02:05.
        val formatted = String.format(
            Locale.getDefault(),
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
        )
        tv.text = formatted
    }

    override fun onFinish() {
        // The text is always cleared; the indicator refresh and the hiding happen only when
        // handleMinuteSecond is set.
        tv.text = ""
        if (handleMinuteSecond) {
            owner.updateCarIndicators()
            tv.visibility = View.GONE
        }

        // Cancelling, clearing the timer and resetting isTicking run whatever the flag, so the
        // next timer's first tick calls startTicking again.
        owner.countDownTimer?.cancel()
        owner.countDownTimer = null
        owner.isTicking = false
    }
}
