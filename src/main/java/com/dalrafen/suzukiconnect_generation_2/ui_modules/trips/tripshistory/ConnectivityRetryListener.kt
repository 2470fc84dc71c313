/*
 * Handles the two buttons of the trips history error dialog. The primary action clears the
 * fragment's filterApplied flag. If the fragment has an activity and NetworkChecker reports a
 * connection, it then shows the shimmer and asks the view model to reload the trip history. The
 * secondary action sets filterApplied and closes the error dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory

import android.content.Context
import android.net.ConnectivityManager
import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker

/**
 * Reloads the trips history when the network is available, or dismisses the error dialog.
 */
class ConnectivityRetryListener(
    private val fragment: TripHistoryFragment
) : DialogActionCallback {
    override fun onPrimaryAction() {
        fragment.filterApplied = false
        fragment.activity?.let { activity ->
            var isNetwork = false
            NetworkChecker.SingletonProvider.getInstance(activity)?.let {
                val connectivityService = it.context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // A missing checker leaves isNetwork at its default of false, which is treated as
                // offline.
                if (NetworkChecker.SingletonProvider.getInstance(it.context)?.isConnected() != null) {
                    isNetwork = NetworkChecker.SingletonProvider.getInstance(it.context)!!
                        .isConnected()
                }
            }
            // When offline the method returns with nothing shown, but filterApplied has already
            // been cleared.
            if (!isNetwork) return
            fragment.setShimmerLoading(true)
            fragment.viewModel.getTripHistory()
        }
    }

    override fun onSecondaryAction() {
        fragment.filterApplied = true
        // The dialog is dismissed only while it is showing. The fragment's reference is cleared at
        // the same time, so later null checks see no dialog.
        if (fragment.errorDialog != null && fragment.errorDialog!!.isShowing) {
            fragment.errorDialog?.dismiss()
            fragment.errorDialog = null
        }
    }
}
