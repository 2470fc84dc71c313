/*
 * Click handler for the trip screen buttons, chosen by actionType. 0 pushes
 * TripShareLocationFragment into the fragment container with the view model's contract id. 1 works
 * only while the first trips tab is selected: it sets the default trip type, checks the network,
 * hides the share icon, resets the filter and starts a history reload. Any other value closes the
 * permission dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharelocation.ui.TripShareLocationFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain.TripsFragment
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.triphistory.TripsHistoryViewModel

/**
 * Shared click listener for the trip actions:
 *  - opens the share-location screen
 *  - reloads the trips history when the first tab is selected and the network is available
 *  - dismisses the permission dialog
 */
class TripActionClickListener(
    private val fragment: TripHistoryFragment,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                val activePersonalVehicleFragment: Fragment
                // This Bundle is replaced further down by the arguments bundle, so only the
                // contract id bundle reaches the new fragment.
                val args = Bundle()
                activePersonalVehicleFragment = TripShareLocationFragment()
                activePersonalVehicleFragment.arguments = args
                val arguments = Bundle()
                // The contract id is passed as text under this key through string interpolation.
                arguments.putString(
                    "TRIP SHARE LOCATION CONTRACT ID",
                    "${fragment.viewModel.contractId}"
                )
                activePersonalVehicleFragment.arguments = arguments
                // Without an activity the click ends here and no fragment is shown.
                val fragmentManager: FragmentManager = fragment.activity?.supportFragmentManager?:return
                val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                @Suppress("DEPRECATION")
                transaction.setReorderingAllowed(true)
                // The back-stack entry lets Back return from the share-location screen to the
                // trips history.
                transaction.addToBackStack("TripShareLocationFragment")
                transaction.replace(
                    R.id.fragment_container,
                    activePersonalVehicleFragment,
                    "TripShareLocationFragment"
                )
                transaction.commit()
            }

            1 -> {
                // If any other tab is selected, or the binding is absent, the click ends here.
                if (TripsFragment.tripsBinding?.tripsTabs?.selectedTabPosition == 0) {
                    // This is written before the network check, so it stays "1" even when the
                    // reload is skipped while offline.
                    TripsHistoryViewModel.defaultTripType = "1"
                } else {
                    return
                }

                // Stays false unless the checker exists and yields a connection result, so a
                // missing checker counts as offline.
                var isNetwork = false

                val connectivityManager = NetworkChecker.SingletonProvider.getInstance(
                    fragment.activity ?: return
                )
                if (connectivityManager != null) {
                    val connectivityService = connectivityManager.context
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    if (NetworkChecker.SingletonProvider.getInstance(
                            connectivityManager.context
                        )?.isConnected() != null
                    ) {
                        isNetwork =
                            NetworkChecker.SingletonProvider.getInstance(connectivityManager.context)!!
                                .isConnected()
                    }
                }
                if (!isNetwork) {
                    return
                }
                val buttonSuzukiConnectConfirm = DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<ImageView>(
                    R.id.tripShareLocationIcon
                );
                // The icon is looked up through the dashboard binding and hidden if found; a
                // missing binding is skipped silently.
                buttonSuzukiConnectConfirm?.visibility = View.GONE;
                fragment.resetFilter()
                fragment.setShimmerLoading(true)
                // These fragment fields are set before getTripHistory so that the loading state is
                // in place when the request begins.
                fragment.tripHistoryResponse = fragment.viewModel.tripHistoryResponse
                fragment.isLoading = true
                fragment.viewModel.getTripHistory()
            }

            else -> {
                // Dismisses the dialog and clears the field so that later null checks see no
                // dialog.
                fragment.permissionDialog?.dismiss()
                fragment.permissionDialog = null
            }
        }
    }
}
