/*
 * Handles the two buttons of a connectivity error dialog. The primary action clears
 * suppressErrors, asks NetworkChecker whether a connection exists and, if so, shows the shimmer
 * and refetches alert history with the fragment's stored request. The secondary action sets
 * suppressErrors and dismisses and clears the shared error dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails

import android.content.Context
import android.net.ConnectivityManager
import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker

class ConnectivityCallback(
    val fragment: AlertDetailsFragment
) : DialogActionCallback {

    override fun onPrimaryAction() {
        fragment.suppressErrors = false

        // hasNetwork is false when the fragment has no activity, no checker instance is returned,
        // or isConnected yields null.
        val hasNetwork = fragment.activity?.let {
            NetworkChecker
                .SingletonProvider.getInstance(it)
                ?.let { checker ->
                    val context = checker.context
                    val connectivityManager =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    NetworkChecker
                        .SingletonProvider.getInstance(context)
                        ?.isConnected()
                        ?.let { connected ->
                            NetworkChecker
                                .SingletonProvider.getInstance(context)
                                ?.isConnected()!!
                        }
                }
        } ?: false

        if (hasNetwork) {
            fragment.setShimmer(true)
            // The fetch only starts when a request was stored on the fragment earlier.
            fragment.alertHistoryRequest?.let { request ->
                fragment.viewModel.fetchAlertHistory(request)
            }
        }
    }

    override fun onSecondaryAction() {
        fragment.suppressErrors = true

        if (AlertDetailsFragment.errorDialog?.isShowing == true) {
            AlertDetailsFragment.errorDialog?.dismiss()
            // The companion reference is cleared so the next isShowing check sees null.
            AlertDetailsFragment.errorDialog = null
        }
    }
}
