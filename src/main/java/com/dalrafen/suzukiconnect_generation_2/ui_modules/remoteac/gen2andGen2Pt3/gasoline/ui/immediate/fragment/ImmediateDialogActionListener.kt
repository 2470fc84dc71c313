/*
 * Handles clicks from the dialogs and back button of the gasoline immediate-climate screen,
 * running one branch chosen by the action number given at construction. The dialogs, the hour
 * selection, the cancel flag and the view model all live on GasolineImmediateClimateFragment, so
 * this listener only reads and clears those fields. Actions 0 to 3 close a dialog, and some then
 * refetch or refresh when online; any other value stops the timer and returns to the dashboard.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

import com.dalrafen.suzukiconnect_generation_2.util.Logger
import android.view.View
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker

/**
 * action never changes after construction, so a given instance always runs the same branch of
 * onClick.
 */
class ImmediateDialogActionListener(val fragment: GasolineImmediateClimateFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                Logger.m(
                    "${fragment.TAG}GasolineImmediateClimate",
                    "Error  Dialog --onClick()-- Clicked Positive Button"
                )
                // Dismiss first, then null the field, so the fragment sees no open dialog; with
                // the ?. call a repeated click does nothing.
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }

            1 -> {
                Logger.m(
                    "${fragment.TAG}GasolineImmediateClimate",
                    "HourPicker Dialog --onClick()-- Clicked Positive Button"
                )
                // The chosen label is lowercased and suffixed, so a label "Ten" becomes "ten min"
                // in the selected_hours format; hourIndex must be a valid index into hourLabels,
                // and a null activity sets the text to null.
                fragment.binding?.titleText?.text = fragment.activity?.resources?.getString(R.string.selected_hours)?.let {
                    String.format(it, "${fragment.hourLabels[fragment.hourIndex].lowercase()} min")
                }
                fragment.numberPickerDialog?.dismiss()
                fragment.numberPickerDialog = null
            }

            2 -> {
                Logger.m(
                    "${fragment.TAG}GasolineImmediateClimate",
                    "Error  Dialog --onClick()-- Clicked Positive Button"
                )
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
                // Cleared before the refetch so that the confirmation branch (action 3) is allowed
                // to refresh again.
                fragment.cancelJobValue = false
                // A null NetworkChecker makes the comparison false, so it is treated as offline
                // and nothing is fetched.
                if (
                    NetworkChecker.SingletonProvider.getInstance(fragment.activity)?.isConnected() == true
                ) {
                    fragment.gasolineRemoteAcViewModel.fetchRemoteAcForGasolineFromApi()
                }
            }

            3 -> {
                Logger.m(
                    "${fragment.TAG}GasolineImmediateClimate",
                    "Confirmation Dialog --onClick()-- Clicked Positive Button"
                )
                fragment.confirmDialog?.dismiss()
                fragment.confirmDialog = null
                // Refresh only when online and the job has not been cancelled; action 2 is the
                // branch here that clears cancelJobValue.
                if (
                    NetworkChecker.SingletonProvider.getInstance(fragment.activity)?.isConnected() == true && !fragment.cancelJobValue
                ) {
                    fragment.refreshIfConnected()
                }
            }

            else -> {
                Logger.m(
                    "${fragment.TAG}GasolineImmediateClimate",
                    "onBack Action bar pressed : ${fragment.dashboardActivity.supportFragmentManager.fragments}"
                )
                Logger.m(
                    "${fragment.TAG}GasolineImmediateClimate",
                    "onBack Action bar pressed dashboard tag: ${fragment.dashboardActivity.supportFragmentManager.findFragmentByTag(DashboardFragment::class.java.canonicalName)}"
                )
                // The timer is stopped before any back-stack change, so it does not keep running
                // after leaving.
                fragment.cancelTimer()
                // popBackStack with flag 0 pops the entries above the one named after
                // DashboardFragment and keeps that entry.
                if (fragment.dashboardActivity.supportFragmentManager.findFragmentByTag(DashboardFragment::class.java.canonicalName) != null) {
                    fragment.activity?.supportFragmentManager?.popBackStack(DashboardFragment::class.java.canonicalName, 0)
                } else {
                    // When no dashboard is found by tag, the pop is still requested, and then a
                    // new DashboardFragment with an empty argument Bundle is shown.
                    fragment.activity?.supportFragmentManager?.popBackStack(DashboardFragment::class.java.canonicalName, 0)
                    val dashboardFragment = DashboardFragment().also {
                        it.arguments = android.os.Bundle()
                    }
                    fragment.dashboardActivity.replaceOrShowFragment(dashboardFragment, DashboardFragment::class.java.canonicalName, false)
                }
            }
        }
    }
}
