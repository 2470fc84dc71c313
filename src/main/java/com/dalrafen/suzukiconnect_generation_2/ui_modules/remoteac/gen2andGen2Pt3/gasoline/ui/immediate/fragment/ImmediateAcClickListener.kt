/*
 * A single click listener whose behaviour is chosen by the integer action passed at construction.
 * Each branch runs inside the fragment's scope and changes its dialogs, flags and view model
 * directly. Action 0 closes the error dialog, stops the timer and returns to the dashboard. Action
 * 1 toggles driver seat ventilation between 0 and 1 and restyles two value labels. Action 2 closes
 * the error dialog and refetches climate data if the device is online. Any other value closes
 * `dialog` and calls `onDismiss`.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment
import com.dalrafen.suzukiconnect_generation_2.util.customView.SeatVantilationTriState
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker

class ImmediateAcClickListener(val fragment: GasolineImmediateClimateFragment, val action: Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        when(action){
            //dismiss the error dialog and go back to the dashboard
            (0) -> {
                fragment.run {
                    errorDialog?.dismiss()
                    errorDialog = null
                    // The timer is cancelled before leaving, so it cannot fire once the screen is
                    // gone.
                    cancelTimer()
                    if (activity != null)
                        // With flags 0 the pop is not inclusive, so entries above the dashboard
                        // entry are removed and the dashboard stays on top.
                        activity?.supportFragmentManager?.popBackStack(DashboardFragment::class.java.canonicalName, 0)
                    // If no dashboard fragment is found under its tag, a new one with an empty
                    // arguments bundle is shown instead.
                    if (dashboardActivity.supportFragmentManager.findFragmentByTag(DashboardFragment::class.java.canonicalName) == null) {
                        dashboardActivity.replaceOrShowFragment(
                            DashboardFragment().apply {
                                val bundle = Bundle()
                                arguments = bundle
                            },
                            DashboardFragment::class.java.canonicalName, false
                        )
                    }
                }
            }
            //toggle the driver seat ventilation
            (1) -> {
                fragment.run {
                    // State 1 means ventilation is on, so this branch turns it off and stores 0 in
                    // the view model.
                    if (((binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 1))) {
                        gasolineRemoteAcViewModel.frontDriverSeatVentilation = 0
                        // The separatorFive view's state sets the fourth flag. For example,
                        // turning this seat off while that view is 1 calls
                        // applyFontStyles(valueFour, valueTen, false, true).
                        if (((binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 0))) {
                            binding?.let { applyFontStyles(it.valueFour, it.valueTen, false, false) }
                        } else {
                            binding?.let { applyFontStyles(it.valueFour, it.valueTen, false, true) }
                        }
                        updatePassengerSeatVentilation(binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation), 0)
                        gasolineRemoteAcViewModel.selectedClimateDetails?.frontDriverSeatVentilation
                        refreshSeatVentilationViews(binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation))
                    } else if (((binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 0))) {
                        gasolineRemoteAcViewModel.frontDriverSeatVentilation = 1
                        // Mirrors the branch above: turning on while the separatorFive view is 1
                        // gives (true, true), otherwise (true, false).
                        if (((binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 1))) {
                            binding?.let {
                                applyFontStyles(
                                    it.valueFour,
                                    it.valueTen,
                                    true,
                                    true
                                )
                            }
                        } else {
                            binding?.let {
                                applyFontStyles(
                                    it.valueFour,
                                    it.valueTen,
                                    true,
                                    false
                                )
                            }
                        }
                        updatePassengerSeatVentilation(binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation), 1)
                        gasolineRemoteAcViewModel.selectedClimateDetails?.frontDriverSeatVentilation
                        refreshSeatVentilationViews(binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation))
                    }
                }
            }
            //dismiss the error dialog and retry when the network is available
            (2) -> {
                fragment.run {
                    errorDialog?.dismiss()
                    errorDialog = null
                    // The cancel flag is cleared before retrying so the new request is not treated
                    // as cancelled.
                    cancelJobValue = false
                    if (activity != null) {
                        // Stays false when the checker instance or its isConnected result is null,
                        // and then no fetch happens.
                        var networkChecker = false
                        NetworkChecker.SingletonProvider.getInstance(activity!!)?.let { checker ->
                            val context = checker.context
                            val connectivityManager =
                                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            if (NetworkChecker.SingletonProvider.getInstance(context)?.isConnected() != null) {
                                networkChecker = NetworkChecker.SingletonProvider.getInstance(context)?.isConnected()!!
                            }
                        }
                        // Offline, the dialog still closes, but no request is sent.
                        if (networkChecker) {
                            gasolineRemoteAcViewModel.fetchRemoteAcForGasolineFromApi()
                        }
                    }
                }
            }
            else -> {
                // Any action other than 0, 1 or 2 lands here and closes `dialog`, not
                // `errorDialog`.
                fragment.run {
                    dialog?.dismiss()
                    dialog = null
                    onDismiss()
                }
            }
        }
    }
}
