/*
 * Handles the retry and close buttons of dialogs on the infotainment settings fragment. For click
 * type 0 it checks connectivity through the NetworkChecker singleton. When connected, it refreshes
 * contractId from preferences, shows loading and asks the view model for infotainment details. The
 * permission updated dialog is then dismissed whether or not a request was made. Other click types
 * dismiss the API error dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.infotainment.ui

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import java.math.BigInteger

class InternetCheckClickListener(
    private val fragment: InfotainmentSettingsFragment,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {

            0 -> {
                // Re-check the connection before retrying
                if (fragment.activity != null) {
                    val networkChecker = NetworkChecker.SingletonProvider.getInstance(fragment.activity!!)
                    // A missing checker or a null isConnected result counts as offline, so no
                    // request is sent.
                    val isConnected = if (networkChecker != null) {
                        val context = networkChecker.context
                        val connectivityManager =
                            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        if (NetworkChecker.SingletonProvider.getInstance(context)?.isConnected() != null) {
                            NetworkChecker.SingletonProvider.getInstance(context)?.isConnected()!!
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                    if (isConnected) {
                        // if connected, fetch infotainment data
                        if (fragment.preferenceManager.getString("SELECTED_CONTRACT_ID", null) != null) {
                            fragment.contractId =
                                BigInteger(fragment.preferenceManager.getString("SELECTED_CONTRACT_ID", null)!!)
                        }
                        fragment.setLoading(true)
                        // The request only goes out when contractId is non-null.
                        fragment.contractId?.let {
                            fragment.infotainmentSettingViewModel.getInfotainmentDetails(
                                it
                            )
                        }
                    }
                }

                // This runs after the connectivity branch, even when activity is null or the
                // device is offline.
                fragment.permissionUpdatedDialog?.dismiss()
                fragment.permissionUpdatedDialog = null
            }
            else -> {
                fragment.apiErrorDialog?.dismiss()
                fragment.apiErrorDialog = null
            }
        }
    }
}
