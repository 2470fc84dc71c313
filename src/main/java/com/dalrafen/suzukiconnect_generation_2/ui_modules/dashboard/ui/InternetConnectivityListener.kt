/*
 * Answers the two buttons of a connectivity dialog on the dashboard. The primary action clears the
 * error-handled and pending flags, checks connectivity through the NetworkChecker singleton and
 * reloads the dashboard only when connected; the secondary action marks the error as handled,
 * closes a showing error dialog and cancels the view model's job.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.content.Context
import android.net.ConnectivityManager
import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker

class InternetConnectivityListener(val fragment: DashboardFragment) : DialogActionCallback {
    override fun onPrimaryAction() {
        fragment.isErrorHandled=false
        fragment.pendingRefresh = false
        // Without an attached activity it returns after resetting the flags, sending no request.
        val activity = fragment.activity ?: return
        var isNetworkAvailable = false
        val networkChecker = NetworkChecker.SingletonProvider.getInstance(activity)
        if (networkChecker != null) {
            val context = networkChecker.context
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A null checker or null result keeps isNetworkAvailable false.
            if (NetworkChecker.SingletonProvider.getInstance(context)?.isConnected() != null) {
                isNetworkAvailable = NetworkChecker.SingletonProvider.getInstance(context)?.isConnected()!!
            }
        }
        if (isNetworkAvailable && !fragment.pendingRefresh) {
            fragment.dashBoardFragmentViewModel.dashboard(fragment.dashBoardFragmentViewModel.buildDashboardRequest())
        }
    }

    override fun onSecondaryAction() {
        fragment.isErrorHandled=true
        if (fragment.errorDialog?.isShowing == true) {
            fragment.errorDialog?.dismiss()
            fragment.errorDialog = null
        }
        fragment.dashBoardFragmentViewModel.cancelJob()
    }
}
