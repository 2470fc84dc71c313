/*
 * Handles the clicks on the immediate climate screen, and the fixed actionIndex picks the action.
 * Indexes 0 and 1 cancel the fragment's timer and go back to the dashboard. Index 2 flips the
 * driver seat ventilation control between states 0 and 1. Every other index closes the retry
 * dialog and starts the countdown only when the network checker reports a connection. The listener
 * holds no state of its own: it reads and writes the ImmediateAcFragment it was given, along with
 * that fragment's viewModel and binding.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment
import com.dalrafen.suzukiconnect_generation_2.util.customView.SeatVantilationTriState
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker

/**
 * One instance is built per view. actionIndex never changes after construction, so a single class
 * can serve several buttons.
 */
class ClimateActionListener(val fragment: ImmediateAcFragment, val actionIndex: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionIndex) {
            1 -> {
                fragment.cancelTimer()
                // The dashboard fragment is tracked under its canonical class name as its tag.
                // popBackStack with flag 0 pops every entry above the named one and keeps that
                // entry. When no dashboard is found, a new one with an empty argument Bundle is
                // handed to replaceOrShowFragment.
                if (fragment.dashboardActivity.supportFragmentManager.findFragmentByTag(DashboardFragment::class.java.canonicalName) != null) {
                    fragment.activity?.supportFragmentManager?.popBackStack(DashboardFragment::class.java.canonicalName, 0)
                } else {
                    fragment.activity?.supportFragmentManager?.popBackStack(DashboardFragment::class.java.canonicalName, 0)
                    fragment.dashboardActivity.replaceOrShowFragment(
                        DashboardFragment().apply { arguments = Bundle() },
                        DashboardFragment::class.java.canonicalName, false
                    )
                }
            }
            0 -> {
                // The alert dialog is dismissed and its field set to null, so later checks of
                // alertDialog see that no dialog is open.
                fragment.alertDialog?.dismiss()
                fragment.alertDialog = null
                fragment.cancelTimer()
                fragment.activity?.supportFragmentManager?.popBackStack(DashboardFragment::class.java.canonicalName, 0)
                // The lookup runs after the pop request, and a new dashboard is created only when
                // the fragment manager holds none under that tag.
                if (fragment.dashboardActivity.supportFragmentManager.findFragmentByTag(DashboardFragment::class.java.canonicalName) == null) {
                    fragment.dashboardActivity.replaceOrShowFragment(
                        DashboardFragment().apply { arguments = Bundle() },
                        DashboardFragment::class.java.canonicalName,
                        false
                    )
                }
            }
            2 -> {
                // A driver control in state 1 switches to 0, and one in state 0 switches to 1. Any
                // other state, or a null binding, skips both branches and changes nothing.
                if (fragment.binding?.dividerTwelve?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 1) {
                    fragment.viewModel.frontDriverSeatVentilation = 0
                    // The passenger control in dividerThirteen sets the last argument of
                    // updateSeatLabels. With the driver now off, a passenger state of 0 gives
                    // (false, false), and any other passenger state, null included, gives (false,
                    // true).
                    if (fragment.binding?.dividerThirteen?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 0) {
                        fragment.binding?.run {
                            fragment.updateSeatLabels(labelFour, labelEleven, false, false)
                        }
                    } else {
                        fragment.binding?.run {
                            fragment.updateSeatLabels(labelFour, labelEleven, false, true)
                        }
                    }
                    fragment.setSeatVentilation(fragment.binding?.dividerTwelve?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation), 0)
                    // While remote AC is active, the checkbox display is refreshed only when the
                    // driver side is active. Otherwise it is always refreshed.
                    if (fragment.isRemoteAcActive()) {
                        if (fragment.isDriverSideActive()) {
                            fragment.viewModel.getGasolineClimateDetails()?.frontDriverSeatVentilation
                            fragment.updateCheckboxDisplay(fragment.binding?.dividerTwelve?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation))
                        }
                    } else {
                        fragment.viewModel.getGasolineClimateDetails()?.frontDriverSeatVentilation
                        fragment.updateCheckboxDisplay(fragment.binding?.dividerTwelve?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation))
                    }

                } else if (fragment.binding?.dividerTwelve?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 0) {
                    fragment.viewModel.frontDriverSeatVentilation = 1
                    // This mirrors the branch above with the driver now on. A passenger state of 1
                    // gives (true, true), and anything else gives (true, false).
                    if (fragment.binding?.dividerThirteen?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 1) {
                        fragment.binding?.run {
                            fragment.updateSeatLabels(labelFour, labelEleven, true, true)
                        }
                    } else {
                        fragment.binding?.run {
                            fragment.updateSeatLabels(labelFour, labelEleven, true, false)
                        }
                    }
                    fragment.setSeatVentilation(fragment.binding?.dividerTwelve?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation), 1)
                    if (fragment.isRemoteAcActive()) {
                        if (fragment.isDriverSideActive()) {
                            fragment.viewModel.getGasolineClimateDetails()?.frontDriverSeatVentilation
                            fragment.updateCheckboxDisplay(fragment.binding?.dividerTwelve?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation))
                        }
                    } else {
                        fragment.viewModel.getGasolineClimateDetails()?.frontDriverSeatVentilation
                        fragment.updateCheckboxDisplay(fragment.binding?.dividerTwelve?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation))
                    }
                }
            }

            else -> {
                // This is the retry path. The retry dialog is dismissed and cleared before the
                // connection is checked.
                fragment.retryDialog?.dismiss()
                fragment.retryDialog = null
                if (fragment.activity != null) {
                    val activity = fragment.activity!!
                    // connected stays false when there is no checker instance or when isConnected
                    // yields null. The countdown therefore starts only on a positive answer.
                    var connected = false
                    val checker = NetworkChecker.SingletonProvider.getInstance(activity)
                    if (checker != null) {
                        val context = checker.context
                        // fails early when the connectivity service is unavailable
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        if (NetworkChecker.SingletonProvider.getInstance(context)?.isConnected() != null) {
                            connected = NetworkChecker.SingletonProvider.getInstance(context)?.isConnected()!!
                        }
                    }
                    // The isStarted guard keeps the countdown from starting again while the
                    // fragment already marks it as started.
                    if (connected && !fragment.isStarted) fragment.startAcCountdown()
                }
            }
        }
    }
}
