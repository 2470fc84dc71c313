/*
 * Ticks once a second down from totalMilli and writes the remaining time as hours:minutes into one
 * footer text, chosen by the dashboard's device type. "G2.3" uses the badge text, "G3" uses the
 * trip footer text, and any other type uses the second include's footer text. The device type is
 * read again from the view model on every tick.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff

import android.os.CountDownTimer
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Class to handle the countdown timer
 */
class IgOffCountDownTimer(
    private val fragment: DashboardIGOFF,
    totalMilli: Long
) : CountDownTimer(totalMilli, 1000L) {

    override fun onTick(remainder: Long) {

        // For example, 125 s left gives 0 hours and 2 minutes, shown as "00:02". Seconds are
        // dropped, so the text changes only once a minute.
        val timeLeftFormatted = String.format(
            Locale.getDefault(),
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(remainder) % 60,
            TimeUnit.MILLISECONDS.toMinutes(remainder) % 60,
        )

        // A null response or device type matches neither string and falls to the else branch.
        when {
            (fragment.viewModel().dashboardResponse?.result?.data?.dashboardData?.deviceType == "G2.3") -> {

                fragment.binding?.footerBinding?.thirdInclude?.badgeText?.text = timeLeftFormatted

            }
            (fragment.viewModel().dashboardResponse?.result?.data?.dashboardData?.deviceType == "G3") -> {

                fragment.binding?.footerBinding?.firstInclude?.tripFooterText?.text =
                    timeLeftFormatted

            }

            else -> {

                fragment.binding?.footerBinding?.secondInclude?.footerText?.text = timeLeftFormatted

            }

        }

    }

    override fun onFinish() {
    }

}
