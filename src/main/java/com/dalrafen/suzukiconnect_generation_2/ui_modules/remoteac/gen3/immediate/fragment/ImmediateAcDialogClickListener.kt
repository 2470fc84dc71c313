/*
 * Handles clicks on the immediate AC screen's dialog buttons, choosing the action by the
 * actionIndex fixed at construction. Index 0 closes the confirm dialog, and 1 writes the chosen
 * time into the title before closing the timer dialog. Index 2 closes the confirm dialog, clears
 * the pending flag and refetches remote AC data when connected. Any other index closes the
 * settings dialog and then calls the fragment's onDismiss. Like the action listener, it keeps no
 * state and works only on the fragment's fields.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker

class ImmediateAcDialogClickListener(val fragment: ImmediateAcFragment, val actionIndex: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionIndex) {
            0 -> {
                fragment.confirmDialog?.dismiss()
                fragment.confirmDialog = null
            }
            1 -> {
                // The title is built from hourOptions at selectedIndex, lowercased with " min"
                // appended, so an option "10" fills selected_hours with "10 min"; selectedIndex
                // must lie inside hourOptions or the lookup throws.
                fragment.binding?.let { viewBinding ->
                    viewBinding.titleText?.text = fragment.activity?.resources?.getString(R.string.selected_hours)?.format(fragment.hourOptions[fragment.selectedIndex].lowercase() + " min")
                }
                // The title is written before the timer dialog is dismissed and its reference
                // dropped.
                fragment.timerDialog?.dismiss()
                fragment.timerDialog = null
            }
            2 -> {
                fragment.confirmDialog?.dismiss()
                fragment.confirmDialog = null
                // This follows the same steps as index 2 of the action listener, including leaving
                // isConnected false when no NetworkChecker instance is returned.
                fragment.isRequestPending = false
                if (fragment.activity != null) {
                    // The timer is only reset while the network is reachable
                    var isConnected = false
                    val checker = NetworkChecker.SingletonProvider.getInstance(context = fragment.activity!!)
                    if (checker != null) {
                        val checkerContext = checker.context
                        val connectivityManager = checkerContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        if (NetworkChecker.SingletonProvider.getInstance(context = checkerContext)?.isConnected() != null) {
                            isConnected = NetworkChecker.SingletonProvider.getInstance(context = checkerContext)?.isConnected()!!
                        }
                    }
                    if (isConnected) {
                        fragment.viewModel.fetchRemoteAcForGasoline()
                    }
                }
            }
            else -> {
                // The settings dialog reference is dropped before onDismiss runs, so the fragment
                // finds no open settings dialog there.
                fragment.settingsDialog?.dismiss()
                fragment.settingsDialog = null
                fragment.onDismiss()
            }
        }
    }
}
