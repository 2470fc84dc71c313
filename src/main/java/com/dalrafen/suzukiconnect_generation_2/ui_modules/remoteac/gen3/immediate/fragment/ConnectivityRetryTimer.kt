/*
 * Counts down a wait before retrying after a lost connection. Every second it shows the time left
 * in the fragment's title and saves it in remainingMillis. When the countdown ends it clears the
 * fragment's timer, and only if the network is reachable does it set shouldRetry and call
 * onConnectivityRestored.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.os.CountDownTimer
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import java.util.Locale
import java.util.concurrent.TimeUnit

class ConnectivityRetryTimer(
    millisInFuture: Long,
    private val fragment: ImmediateAcFragment
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Minutes and seconds both wrap at 60, so 125000 ms shows as 02:05 and any hours are
        // dropped.
        val minutes = (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60)
        val seconds = (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60)
        val timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)

        fragment.binding?.titleText?.text = timeFormatted
        fragment.remainingMillis = millisUntilFinished
    }

    override fun onFinish() {
        fragment.connectivityTimer?.cancel()
        fragment.connectivityTimer = null

        if (fragment.activity != null) {
            val checker = NetworkChecker.SingletonProvider.getInstance(fragment.activity)
            // A missing checker or a null isConnected result counts as no connection, and then
            // nothing is retried.
            val hasInternet = if (checker != null) {
                val context = checker.context
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (NetworkChecker.SingletonProvider.getInstance(context)?.isConnected() != null) {
                    NetworkChecker.SingletonProvider.getInstance(context)?.isConnected()!!
                } else {
                    false
                }
            } else {
                false
            }
            if (hasInternet) {
                fragment.shouldRetry = true
                fragment.onConnectivityRestored()
            }
        }
    }
}
