/*
 * Counts down on the fragment's title text once a second and, when time runs out, flags a timer
 * error if the device is online. Each tick writes the remaining time as MM:SS and stores the
 * milliseconds in remainingMillis. On finish it drops the fragment's countDownTimer reference.
 * Then, only if the activity exists and NetworkChecker reports a connection, it sets
 * timerErrorShown and refreshes the button states.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

import android.net.ConnectivityManager
import android.os.CountDownTimer
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import java.util.Locale
import java.util.concurrent.TimeUnit

class ConnectivityCountdownTimer(millisInFuture: Long, private val fragment: GasolineImmediateClimateFragment) :
    CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Minutes are taken modulo 60, so 3,725,000 ms left (62 min 5 s) shows as 02:05.
        val time = String.format(
            Locale.getDefault(),
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
        )
        fragment.binding?.titleText?.text = time
        fragment.remainingMillis = millisUntilFinished
    }

    override fun onFinish() {
        // Clearing the fragment's reference marks this timer as finished for the fragment.
        fragment.countDownTimer?.cancel()
        fragment.countDownTimer = null
        if (fragment.activity != null) {
            // Check whether the device is online
            val checker = NetworkChecker.SingletonProvider.getInstance(fragment.activity)
            val isConnected = if (checker != null) {
                val context = checker.context
                val manager = context.getSystemService("connectivity") as ConnectivityManager
                // Connected only when isConnected() returns true; a missing checker or a null
                // result both give false, and then nothing is flagged.
                if (NetworkChecker.SingletonProvider.getInstance(context)?.isConnected() != null) {
                    NetworkChecker.SingletonProvider.getInstance(context)?.isConnected()!!
                } else {
                    false
                }
            } else {
                false
            }
            if (isConnected) {
                fragment.timerErrorShown = true
                fragment.updateButtonStates()
            }
        }
    }
}
