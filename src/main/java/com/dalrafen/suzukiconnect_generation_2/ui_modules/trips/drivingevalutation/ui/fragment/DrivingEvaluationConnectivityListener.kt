/*
 * Handles the two buttons of the driving evaluation error dialog. The primary action retries
 * loading the analysis data only when the network reports it is connected. The secondary action
 * marks the error as shown and closes the dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.fragment

import android.content.Context
import android.net.ConnectivityManager

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker

/**
 * Handles the actions of the driving evaluation error dialog.
 */
class DrivingEvaluationConnectivityListener(private val fragment: DrivingAnalysisFragment) : DialogActionCallback {
    override fun onPrimaryAction() {
        fragment.isErrorDialogShown = false
        if (fragment.activity != null) {
            // This stays false when no NetworkChecker instance exists or it gives no result, and
            // in that case nothing is reloaded.
            var isConnected = false
            val networkChecker = NetworkChecker.SingletonProvider.getInstance(fragment.activity!!)
            if (networkChecker != null) {
                val context = networkChecker.context
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (NetworkChecker.SingletonProvider.getInstance(context)?.isConnected() != null) {
                    isConnected = NetworkChecker.SingletonProvider.getInstance(context)?.isConnected()!!
                }
            }
            if (isConnected) {
                // The shimmer is shown before the request starts, so the loading state is visible
                // while getDrivingAnalysisData runs.
                fragment.setShimmerVisible(true)
                fragment.mViewModel.getDrivingAnalysisData()
            }
        }
    }

    override fun onSecondaryAction() {
        fragment.isErrorDialogShown = true
        // The dialog is dismissed and its reference cleared only while it is showing; a dialog
        // that is not showing keeps its reference.
        if (fragment.dialog != null && fragment.dialog!!.isShowing) {
            fragment.dialog?.dismiss()
            fragment.dialog = null
        }
    }
}
