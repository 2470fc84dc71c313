/*
 * Reacts to the two buttons of the alert screen's connectivity dialog. The primary action marks
 * the fragment inactive. When NetworkChecker reports a connection and a contract id is set, it
 * shows the shimmer and asks the view model for alert category details. The secondary action marks
 * the fragment active and dismisses the shared static dialog only if it is showing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert

import android.net.ConnectivityManager
import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker

class ConnectivityCallbackListener(
    val fragment: AlertNotificationFragment
) : DialogActionCallback {
    override fun onPrimaryAction() {
        fragment.isActive = false
        if (fragment.activity != null) {
            val conn = fragment.activity?.let { ctx ->
                val checker = NetworkChecker.SingletonProvider.getInstance(ctx)
                // Proceeds only when the network checker reports a connection
                if (checker != null) {
                    val context = checker.context
                    val manager = context.getSystemService("connectivity") as ConnectivityManager
                    if (NetworkChecker.SingletonProvider.getInstance(context)?.isConnected() != null) {
                        NetworkChecker.SingletonProvider.getInstance(context)?.isConnected()!!
                    } else {
                        false
                    }
                } else {
                    false
                }
            } ?: false
            if (conn) {
                val contractId = fragment.contractId
                // Without a contract id, neither the shimmer nor the fetch starts.
                if (contractId != null) {
                    fragment.showShimmer()
                    fragment.getAlertNotificationViewModel()
                        .fetchAlertCategoryDetails(contractId)
                }
            }
        }
    }

    override fun onSecondaryAction() {
        fragment.isActive = true
        val addStopConnectivityDialog = AlertNotificationFragment.alertDialog2
        // A dialog that exists but is hidden keeps its static reference.
        if (AlertNotificationFragment.alertDialog2 != null && AlertNotificationFragment.alertDialog2!!.isShowing) {
            AlertNotificationFragment.alertDialog2?.dismiss()
            AlertNotificationFragment.alertDialog2 = null
        }
    }
}
