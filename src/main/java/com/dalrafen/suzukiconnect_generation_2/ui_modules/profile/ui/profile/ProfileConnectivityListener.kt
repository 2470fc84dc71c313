/*
 * Handles the two buttons of the profile fragment's error dialog. The primary action clears the
 * fragment's error flag and reloads profile details, but only when the network checker reports a
 * connection. The secondary action sets that flag and dismisses the shared static emergency
 * dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile

import android.content.Context
import android.net.ConnectivityManager
import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker

class ProfileConnectivityListener(
    val fragment: ProfileFragment
) : DialogActionCallback {

    override fun onPrimaryAction() {
        /*
        * ACTION: RETRY THE REQUEST
        */
        var isConnected = false
        // The flag is reset before any network check, so it is cleared even when the retry sends
        // nothing.
        fragment.isErrorShown = false
        if (fragment.activity != null) {
            val activity = fragment.activity!!
            val checker = NetworkChecker.SingletonProvider.getInstance(activity)
            if (checker != null) {
                val context = checker.context
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (NetworkChecker.SingletonProvider.getInstance(context)?.isConnected() != null) {
                    isConnected = NetworkChecker.SingletonProvider.getInstance(context)?.isConnected()!!
                }
            }
            if (isConnected) {
                fragment.profileViewModel.getProfileDetails()
            }
        }

    }

    override fun onSecondaryAction() {
        /*
        * DISMISS DIALOG
        */
        fragment.isErrorShown = true
        // The static reference is cleared only when the dialog was showing; a hidden dialog stays
        // referenced.
        if (ProfileFragment.emergencyDialog != null && ProfileFragment.emergencyDialog!!.isShowing) {
            ProfileFragment.emergencyDialog?.dismiss()
            ProfileFragment.emergencyDialog = null
        }
    }
}
