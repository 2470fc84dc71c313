/*
 * Reacts to the two buttons of the fragment's connectivity dialog. The primary action clears the
 * cancel and retry flags and, if the network is connected, fetches the gasoline remote AC data
 * again. The secondary action marks the user as cancelled, closes the dialog and resets the view
 * model.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.fragment

import android.content.Context
import android.net.ConnectivityManager
import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker

class ConnectivityStateListener(private val fragment: ImmediateAcFragment) : DialogActionCallback {
    override fun onPrimaryAction() {
        fragment.isUserCancelled = false
        fragment.isRetryPending = false
        if (fragment.activity != null) {
            val checker = NetworkChecker.SingletonProvider.getInstance(fragment.activity!!)
            // Stays false when the checker or its isConnected result is null, so no fetch is made
            // while offline.
            var hasInternet = false
            if (checker != null) {
                val context = checker.context
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (NetworkChecker.SingletonProvider.getInstance(context)?.isConnected() != null) {
                    hasInternet = NetworkChecker.SingletonProvider.getInstance(context)?.isConnected()!!
                }
            }

            if (hasInternet && !fragment.isRetryPending) {
                fragment.viewModel.fetchRemoteAcForGasoline()
            }
        }
    }

    override fun onSecondaryAction() {
        fragment.isUserCancelled = true
        if (fragment.connectivityDialog?.isShowing == true) {
            fragment.connectivityDialog?.dismiss()
            // Set to null so the fragment does not keep a reference to a dismissed dialog.
            fragment.connectivityDialog = null
        }
        fragment.viewModel.reset()
    }
}
