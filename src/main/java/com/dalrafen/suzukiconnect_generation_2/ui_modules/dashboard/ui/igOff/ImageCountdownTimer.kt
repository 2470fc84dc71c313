/*
 * Countdown that ticks once a second, shows the remaining time via DateTimeUtils, and on finish
 * can hide the eighth footer icon and the text.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils

class ImageCountdownTimer(millisInFuture: Long, private val tv: TextView, private val owner: DashboardIGOFF, private val handleResendAlert: Boolean, private val isIgOnWhileRunning: Boolean) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        tv.visibility = View.VISIBLE
        // isTicking is shared on the owner by every timer here, so startTicking runs once until
        // some timer's finish resets the flag.
        if (!owner.isTicking) {
            owner.isTicking = true
            owner.startTicking(isIgOnWhileRunning)
        }
        // If the fragment has no context, the text is set to null.
        tv.text = owner.context?.let { DateTimeUtils.formatCountdown(it, millisUntilFinished) }
    }

    override fun onFinish() {
        if (handleResendAlert) {
            owner.binding?.footerBinding?.fifthInclude?.eighthIcon?.visibility = View.GONE
            tv.text = ""
            tv.visibility = View.GONE
        }
        // The owner's timer is cancelled and cleared whatever handleResendAlert was.
        owner.countDownTimer?.cancel()
        owner.countDownTimer = null
        owner.isTicking = false
    }
}
